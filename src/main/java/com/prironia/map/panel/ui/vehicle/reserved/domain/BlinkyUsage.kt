/*
 * One vehicle's blinky record: last use time in milliseconds, and how many uses it has.
 */
package com.prironia.map.panel.ui.vehicle.reserved.domain

import androidx.annotation.Keep

@Keep
data class BlinkyUsage(val lastUsed: Long, val timesUsed: Int)
