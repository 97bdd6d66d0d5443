/*
 * Finds one gas station by id, possibly none, or the list within latitude and longitude bounds
 * given with a padding.
 */
package app.station.api

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import model.GasStation

interface GasStationRepository {
	fun findById(shellId: String): Maybe<GasStation>
	fun findInArea(minLatitude: Double, maxLatitude: Double, minLongitude: Double, maxLongitude: Double, geoPadding: Double):
			Single<List<GasStation>>
}
