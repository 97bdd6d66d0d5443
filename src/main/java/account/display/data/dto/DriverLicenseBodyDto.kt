/*
 * Moshi maps the JSON key DriverLicenseStatusRTO onto the nested driver-license status object.
 */
package account.display.data.dto

import com.squareup.moshi.Json

data class DriverLicenseBodyDto(
    @Json(name = "DriverLicenseStatusRTO")
    val driverLicenseStatus: DriverLicenseStatusDto,
)
