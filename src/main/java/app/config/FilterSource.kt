package app.config

import concurrency.Observable2
import filter.domain.VehicleFilters

/**
 * Emits the current vehicle filters as a stream.
 */
interface FilterSource {
    fun observe(): Observable2<VehicleFilters>
}
