package app.station.api

import io.reactivex.rxjava3.core.Single as w_2
import model.Location

interface ServiceAreaChecker {
	/**
	 * Emits whether the given location lies inside the service area.
	 */
	fun isInServiceArea(location: Location): w_2<Boolean>
}
