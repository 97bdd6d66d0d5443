/*
 * Stores one vin's record, holding the clock millis of its last use and its use count.
 */
package map.panel.ui.vehicle.reserved.domain

import androidx.annotation.Keep

@Keep
data class BlinkyUsage(
    val lastUsed: Long,
    val timesUsed: Int
)
