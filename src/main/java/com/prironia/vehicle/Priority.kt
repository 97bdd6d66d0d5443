/*
 * Holds priority tiers for vehicle sizes and a boost that lifts non-negative priorities above
 * every tier: highlighted(100) is 400.
 */
package com.prironia.vehicle

import androidx.annotation.Keep

@Keep
object Priority {
    private const val HIGHLIGHT_FACTOR = 300
    const val SMALL_VEHICLES: Int = 0
    const val MEDIUM_VEHICLES: Int = 100
    const val LARGE_VEHICLES: Int = 200

    @Suppress("unused")
    fun highlighted(priority: Int): Int = HIGHLIGHT_FACTOR + priority
}
