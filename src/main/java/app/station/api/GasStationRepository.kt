package app.station.api

import fa.j_2
import fa.w_2
import model.GasStation

interface GasStationRepository {
	fun findById(shellId: String): j_2<GasStation>
	/**
	 * The bounds describe a latitude and longitude box; geoPadding is passed alongside them.
	 */
	fun findInArea(minLatitude: Double, maxLatitude: Double, minLongitude: Double, maxLongitude: Double, geoPadding: Double):
			w_2<List<GasStation>>
}
