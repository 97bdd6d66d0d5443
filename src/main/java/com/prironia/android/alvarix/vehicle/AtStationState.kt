package com.prironia.android.alvarix.vehicle

import androidx.annotation.Keep

/**
 * Represents "at station" status of a vehicle.
 */
@Keep
enum class AtStationState {
    /**
     * Parcelling and lookup go by constant name, so renaming a constant breaks matching on stored
     * or sent values.
     */
    AT_STATION, OUT_OF_STATION, NOT_APPLICABLE
}
