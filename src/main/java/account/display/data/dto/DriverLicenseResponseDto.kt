/*
 * Outer wrapper whose body field holds the driver-license status payload.
 */
package account.display.data.dto

data class DriverLicenseResponseDto(
    val body: DriverLicenseBodyDto,
)
