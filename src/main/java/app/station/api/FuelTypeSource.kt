package app.station.api

import fa.o_2
import rx.model.Optional
import vehicle.FuelType

interface FuelTypeSource {

	/**
	 * An empty Optional stands for no known fuel type.
	 */
	fun observe(): o_2<Optional<FuelType>>
}
