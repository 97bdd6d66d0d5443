/*
 * Outer response wrapper whose body field holds the driver license status body.
 */
package com.prironia.account.display.data.dto

data class DriverLicenseResponseDto(
    val body: DriverLicenseBodyDto
)
