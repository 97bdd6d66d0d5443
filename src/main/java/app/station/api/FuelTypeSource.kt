package app.station.api

import io.reactivex.rxjava3.core.Observable as o_2
import rx.model.Optional
import vehicle.FuelType

interface FuelTypeSource {

	/**
	 * An empty Optional stands for no known fuel type.
	 */
	fun observe(): o_2<Optional<FuelType>>
}
