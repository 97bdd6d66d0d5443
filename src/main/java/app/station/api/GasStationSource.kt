/*
 * Supplies the current gas station once, wrapped in Optional so that the absence of a station is
 * still a value.
 */
package app.station.api

import io.reactivex.rxjava3.core.Single
import model.GasStation
import rx.model.Optional

interface GasStationSource {
	fun fetchCurrentStation(): Single<Optional<GasStation>>
}
