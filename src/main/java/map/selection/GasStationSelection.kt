/*
 * Turns each pending gas-station request into an optional station and publishes the results as
 * gasStations. An AnyStation request asks GasStationSource for the current station. A
 * SpecificStation request is looked up by id in GasStationRepository, but only after checking the
 * rented-vehicle state once. Because results pass through switchMapSingle, a newer request cancels
 * a lookup still in flight, so only the latest request's result is emitted.
 */
package map.selection

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import javax.inject.Singleton
import map.selection.PendingGasStationRepository.PendingStationType
import model.GasStation
import rental.data.RentedVehicle
import rx.model.Optional
import rx.model.toOptional
import app.station.api.GasStationRepository
import app.station.api.GasStationSource
import app.vehicle.OfflineRentedVehicleRepository

@Singleton
class GasStationSelection(
    pendingGasStationRepository: PendingGasStationRepository,
    private val rentedVehicleRepository: OfflineRentedVehicleRepository,
    private val gasStationProvider: GasStationRepository,
    private val closestGasStationProvider: GasStationSource
) {
    /**
     * The chain is built once at construction, but nothing is fetched until something subscribes.
     * An error from any single lookup becomes an error of this Observable.
     */
    val gasStations: Observable<Optional<GasStation>> =
        pendingGasStationRepository.pendingStations.switchMapSingle {
            when (it) {
                PendingStationType.AnyStation -> closestGasStationProvider.fetchCurrentStation()
                is PendingStationType.SpecificStation -> {
                    loadStation(it.stationId)
                }
            }
        }

    // A specific station is only looked up while a vehicle is rented; otherwise the result is empty.
    private fun loadStation(stationId: String): Single<Optional<GasStation>> {
        // firstOrError reads only the rented-vehicle state current at lookup time. If observe()
        // completes without emitting, the lookup fails with NoSuchElementException.
        return rentedVehicleRepository.observe().firstOrError().map(RentedVehiclePresence).flatMap {
            if (it) {
                // If no station has this id, defaultIfEmpty turns the empty lookup into an empty
                // Optional, so flatMap still gets exactly one value.
                gasStationProvider.findById(stationId).map(ToOptionalGasStation).defaultIfEmpty(Optional.empty())
            } else {
                Single.just(Optional.empty())
            }
        }
    }

    /**
     * Maps the rented-vehicle Optional to true when a vehicle is present.
     */
    private object RentedVehiclePresence : Function<Optional<RentedVehicle>, Boolean> {
        override fun apply(it: Optional<RentedVehicle>): Boolean = it.isNotEmpty
    }

    /**
     * Wraps a found station so both branches of loadStation yield the same Optional type.
     */
    private object ToOptionalGasStation : Function<GasStation, Optional<GasStation>> {
        override fun apply(it: GasStation): Optional<GasStation> = it.toOptional()
    }
}
