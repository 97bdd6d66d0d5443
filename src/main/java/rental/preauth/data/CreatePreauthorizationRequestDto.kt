/*
 * Holds two required strings: a payment profile UUID and a selected offer token.
 */
package rental.preauth.data

data class CreatePreauthorizationRequestDto(
    val paymentProfileUuid: String,
    val selectedOfferToken: String
)
