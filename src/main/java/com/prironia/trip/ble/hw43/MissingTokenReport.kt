/*
 * Holds a rental start time and a VIN, and @Keep shields it from code shrinking.
 */
package com.prironia.trip.ble.hw43

import androidx.annotation.Keep

@Keep
internal data class MissingTokenReport(
    val rentalStartedAt: Long,
    val vin: String
)
