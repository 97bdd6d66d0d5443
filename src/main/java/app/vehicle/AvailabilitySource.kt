/*
 * Declares one method that returns an Observable of Boolean availability values.
 */
package app.vehicle

import io.reactivex.rxjava3.core.Observable

interface AvailabilitySource {
    fun isAvailable(): Observable<Boolean>
}
