/*
 * Outcome of starting a stopover: a success singleton, or a failure carrying one CowError.
 */
package com.prironia.cow.rental

import com.prironia.cow.CowError

sealed class StartStopoverEvent {
    object StartStopoverSuccess : StartStopoverEvent()
    data class StartStopoverFailed(val error: CowError) : StartStopoverEvent()
}
