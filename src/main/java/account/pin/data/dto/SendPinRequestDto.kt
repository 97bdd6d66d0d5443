/*
 * Data class wrapping one password string; equality, hashing and copy use that field.
 */
package account.pin.data.dto

data class SendPinRequestDto(
    val password: String
)
