package rental.data

import concurrency.Observable
import concurrency.ObservableSource
import concurrency.Scheduler
import app.location2.LocationListSource
import model.Location
import rx.extensions.shareReplay
import rx.model.Optional
import rx.model.toOptional

@p8.b_2
class RentedVehicleLocator(
    private val rentedVehicleRepository: RentedVehicleRepository2,
    private val citiesProvider: LocationListSource,
    private val computationScheduler: Scheduler
) {

    /**
     * The upstream chain is only built when this is first subscribed, and shareReplay lets every
     * subscriber share that one chain.
     */
    val locationObservable: Observable<Optional<Location>> = Observable.defer {
        createObservable()
    }.shareReplay()

    private fun createObservable(): ObservableSource<Optional<Location>> {
        return rentedVehicleRepository
            .observe()
            .P0(computationScheduler)
            .map { (vehicle) -> vehicle?.locationId.toOptional() }
            .L()
            .E1 { (locationId) ->
                locationId?.let {
                    // The city list is searched on every emission, matching on location id; an id
                    // with no match maps to empty.
                    citiesProvider
                        .observe()
                        .map { locations -> locations.find { location -> location.id == locationId }.toOptional() }
                        .e0 { location -> location.isNotEmpty() }
                        .h0()
                } ?: fa.w_2.E(Optional.empty())
            }
    }
}
