/*
 * Maps each VIN to its BlinkyUsage record, which BlinkyUsageInteractor reads and rewrites.
 */
package com.prironia.map.panel.ui.vehicle.reserved.domain

import androidx.annotation.Keep

@Keep
data class AllBlinkyUsage(val usage: Map<String, BlinkyUsage>)
