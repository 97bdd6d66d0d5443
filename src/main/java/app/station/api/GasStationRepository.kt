package app.station.api

import io.reactivex.rxjava3.core.Maybe as j_2
import io.reactivex.rxjava3.core.Single as w_2
import model.GasStation

interface GasStationRepository {
	fun findById(shellId: String): j_2<GasStation>
	/**
	 * The bounds describe a latitude and longitude box; geoPadding is passed alongside them.
	 */
	fun findInArea(minLatitude: Double, maxLatitude: Double, minLongitude: Double, maxLongitude: Double, geoPadding: Double):
			w_2<List<GasStation>>
}
