/*
 * Data class carrying a single license number string, compared and copied by value.
 */
package account.pin.data

data class UnlockPinDto(
    val licenseNumber: String
)
