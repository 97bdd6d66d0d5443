package app.station.api

import fa.w_2
import model.Location

interface ServiceAreaChecker {
	/**
	 * Emits whether the given location lies inside the service area.
	 */
	fun isInServiceArea(location: Location): w_2<Boolean>
}
