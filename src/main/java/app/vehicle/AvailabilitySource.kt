package app.vehicle

import concurrency.Observable2

/**
 * Emits whether something is available.
 */
interface AvailabilitySource {
    fun isAvailable(): Observable2<Boolean>
}
