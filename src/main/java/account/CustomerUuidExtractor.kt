package account

import authentication.dto.JwtAuthPayload

internal object CustomerUuidExtractor: ga.l_2<JwtAuthPayload, String> {
    override fun apply(it: JwtAuthPayload) = extract(it)
    /**
     * Takes the customer UUID as is from the parsed payload.
     */
    private fun extract(it: JwtAuthPayload) = it.customerUuid
}
