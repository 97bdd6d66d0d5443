/*
 * Holds the license validity end date as an unparsed, nullable string.
 */
package com.prironia.account.display.data.dto

data class DriverLicenseStatusDto(
    val validatedUntil: String?
)
