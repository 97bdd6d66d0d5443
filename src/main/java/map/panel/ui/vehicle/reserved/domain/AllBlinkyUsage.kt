/*
 * Holds the usage records keyed by vin, and @Keep protects the class from code shrinking.
 */
package map.panel.ui.vehicle.reserved.domain

import androidx.annotation.Keep

@Keep
data class AllBlinkyUsage(
    val usage: Map<String, BlinkyUsage>
)
