/*
 * Awaits a MapController as a Single. observe defaults to converting that Single into an
 * Observable.
 */
package ui.contracts

import app.map.MapController
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ObservableAwaiter {
    fun await(): Single<MapController>
    fun observe(): Observable<MapController> = await().toObservable()
}
