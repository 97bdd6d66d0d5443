/*
 * Exposes fueling info as an observable stream of FuelingInfoState values.
 */
package app.station.api

import io.reactivex.rxjava3.core.Observable
import fueling.info.FuelingInfoState

interface StatusObservable {
	fun observe(): Observable<FuelingInfoState>
}
