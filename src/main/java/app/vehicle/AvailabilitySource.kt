package app.vehicle

import io.reactivex.rxjava3.core.Observable as Observable2

/**
 * Emits whether something is available.
 */
interface AvailabilitySource {
    fun isAvailable(): Observable2<Boolean>
}
