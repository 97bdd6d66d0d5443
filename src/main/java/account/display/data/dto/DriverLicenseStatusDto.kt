/*
 * Both dates stay raw nullable strings, and nothing here parses or checks their format.
 */
package account.display.data.dto

data class DriverLicenseStatusDto(
    val validatedUntil: String?,
    val validated: String?,
)
