/*
 * Declares a per-location vehicle stream delivered on a caller-chosen Scheduler, plus subscribe
 * and unsubscribe calls that each hand back a Disposable for the caller to manage.
 */
package app.privilor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import model.Location
import model.Vehicle

interface LocationVehiclesObserver {
    fun observe(location: Location, scheduler: Scheduler): Observable<List<Vehicle>>
    fun subscribeTo(location: Location): Disposable
    fun unsubscribeFrom(location: Location): Disposable
}
