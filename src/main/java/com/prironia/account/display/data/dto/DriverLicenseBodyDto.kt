/*
 * Wraps the driver license status, which Moshi reads from the JSON key DriverLicenseStatusRTO.
 */
package com.prironia.account.display.data.dto

import com.squareup.moshi.Json

data class DriverLicenseBodyDto(
    @Json(name = "DriverLicenseStatusRTO") val driverLicenseStatus: DriverLicenseStatusDto
)
