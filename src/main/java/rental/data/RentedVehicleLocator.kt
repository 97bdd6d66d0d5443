/*
 * Maps the currently rented vehicle to the city Location matching its locationId, and shares the
 * result with every subscriber. Repository emissions become an optional locationId, repeated ids
 * are dropped, and each new id is looked up in the city list. With no vehicle or no id, the lookup
 * is skipped and an empty Optional is emitted.
 */
package rental.data

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import app.location2.LocationListSource
import app.location.source.LocationSource
import rx.extensions.filterNotEmpty
import model.Location
import rx.extensions.shareReplay
import rx.model.Optional
import rx.model.toOptional

@javax.inject.Singleton
class RentedVehicleLocator(
    private val rentedVehicleRepository: RentedVehicleRepository2,
    private val citiesProvider: LocationListSource,
    private val computationScheduler: Scheduler
) : LocationSource {

    val locationObservable: Observable<Optional<Location>> = Observable.defer {
        createObservable()
    }.shareReplay()

    // the rented vehicle's city, once known (the rental help's damage card)
    override fun observe(): Observable<Location?> = locationObservable.filterNotEmpty().map<Location?> { it }

    private fun createObservable(): ObservableSource<Optional<Location>> {
        return rentedVehicleRepository
            .observe()
            .observeOn(computationScheduler)
            .map { (vehicle) -> vehicle?.locationId.toOptional() }
            .distinctUntilChanged()
            .switchMapSingle { (locationId) ->
                locationId?.let {
                    // Waits for the first city list that contains the id; firstOrError fails if
                    // the list source completes before one does.
                    citiesProvider
                        .observe()
                        .map { locations -> locations.find { location -> location.id == locationId.toLong() }.toOptional() }
                        .filter { location -> location.isNotEmpty }
                        .firstOrError()
                } ?: io.reactivex.rxjava3.core.Single.just(Optional.empty())
            }
    }
}
