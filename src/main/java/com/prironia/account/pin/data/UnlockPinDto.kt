/*
 * Data holder carrying a license number for an unlock PIN request.
 */
package com.prironia.account.pin.data

data class UnlockPinDto(val licenseNumber: String)
