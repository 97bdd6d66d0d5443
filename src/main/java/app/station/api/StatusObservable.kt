package app.station.api

import io.reactivex.rxjava3.core.Observable as o_2
import fueling.info.FuelingInfoState

interface StatusObservable {
	/**
	 * Stream of fueling info states for observers to react to.
	 */
	fun observe(): o_2<FuelingInfoState>
}
