/*
 * Maps a decoded JWT payload to its customer UUID, for use as an Rx map function.
 */
package account

import authentication.dto.JwtAuthPayload

internal object CustomerUuidExtractor: io.reactivex.rxjava3.functions.Function<JwtAuthPayload, String> {
    override fun apply(it: JwtAuthPayload) = extract(it)
    private fun extract(it: JwtAuthPayload) = it.customerUuid
}
