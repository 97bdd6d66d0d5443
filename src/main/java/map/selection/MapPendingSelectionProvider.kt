/*
 * Turns vehicle selections into map selection targets, subscribing alongside a closest-station
 * stream that emits nothing. pendingVehicles and the vehicle lookup both wait for
 * mapModel.completable before emitting. A selection is looked up only while the driver state is
 * not in a rental. A null selection is answered by the app-start nearest-vehicle source; any other
 * selection is matched by vin against a vehicle list, with a ten-second limit. Each successful
 * lookup disables the app-start source, and clearAppStartVehicle enables it again.
 */
package map.selection

import cow.driver.incoming.DriverStateUtil
import app.privilor.DriverStateObserver
import dagger.Lazy
import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Maybes
import model.InputVehicle
import model.Vehicle
import provider.stations.data.RentalStation
import roles.stationbased.SelectedStationSource as ClosestRentalStationProvider
import rx.extensions.andThenMaybeLazy
import rx.extensions.replayingShare
import rx.extensions.toMaybe
import rx.extensions.filterNotEmpty as toObservable
import rx.model.Optional
import rx.model.toOptional
import ui.contracts.CompletableProvider
import vehicle2.VehicleProvider2
import java.util.concurrent.TimeUnit

@Singleton
class MapPendingSelectionProvider(
    private val pendingVehicleProvider: PendingVehicleSelector,
    private val mapModel: CompletableProvider,
    closestRentalStationProvider: Lazy<ClosestRentalStationProvider>,
    private val vehicleProvider: VehicleProvider2,
    private val cowDriverStateRepository: DriverStateObserver,
    private val appStartNearestVehicleProvider: Lazy<MapPendingVehicleSource>,
) {
    /**
     * Re-enables the app-start source, so a later null selection can again be answered by it after
     * a lookup has disabled it.
     */
    fun clearAppStartVehicle() {
        appStartNearestVehicleProvider.get().enable()
    }

    /**
     * flatMapSingle subscribes to mapModel.completable once per item, so a completable that never
     * finishes holds every pending vehicle back.
     */
    val pendingVehicles: Observable<PendingVehicle> = Observable.defer {
        pendingVehicleProvider.pendingVehicles
            .flatMapSingle { pendingVehicle ->
                mapModel.completable.andThen(Single.just(pendingVehicle))
            }
    }.replayingShare()

    /**
     * Being a getter, every access builds a new deferred chain.
     */
    private val pendingVehicleOptional: Observable<Optional<Vehicle>>
        get() = Observable.defer {
            // switchMap drops the previous driver-state watch on each new selection. The selection
            // is re-emitted on every non-rental driver state, and switchMapMaybe cancels any
            // lookup still running.
            pendingVehicleProvider.selectedVehicle
                .switchMap { selectedVehicle ->
                    cowDriverStateRepository
                        .observeDriverState()
                        .filter { !DriverStateUtil.isInRental(it) }
                        .map { selectedVehicle }
                }
                .switchMapMaybe { (selectedVehicle) ->
                    mapModel.completable.andThenMaybeLazy {
                        // The destructured Optional value is null when nothing is selected.
                        when (selectedVehicle) {
                            null -> appStartNearestVehicleProvider.get().observe()
                                .map { it.toOptional() }
                            else -> {
                                vehicleProvider
                                    .observe()
                                    .filter { it.isNotEmpty() }
                                    .filter {
                                        // With locationId 7, a list whose first vehicle has
                                        // location id 5 is skipped, and the lookup waits for a
                                        // later list.
                                        if (selectedVehicle.locationId != null) {
                                            it[0].location.id == selectedVehicle.locationId
                                        } else {
                                            true
                                        }
                                    }
                                    .map { vc -> vc.filter { !it.isStationBased } }
                                    .flatMapMaybe {
                                        // Station-based vehicles were removed just before, so a
                                        // vin held only by one of them finds no match; if no match
                                        // arrives within ten seconds, onErrorReturn yields an
                                        // empty Optional.
                                        Maybes.toMaybe(findMatchingVehicle(selectedVehicle, it))
                                    }
                                    .firstElement()
                                    .timeout(10, TimeUnit.SECONDS)
                                    .map { it.toOptional() }
                                    .onErrorReturn { return@onErrorReturn Optional.empty() }
                            }
                        }
                    }
                        .doOnSuccess {
                            // This also runs for the empty Optional produced after a timeout.
                            appStartNearestVehicleProvider.get().disable()
                        }
                }
        }

    companion object {
        fun findMatchingVehicle(
            inputVehicle: InputVehicle?,
            vehicles: List<Vehicle>?,
        ): Vehicle? {
            // A null or empty list, or a null input, returns null without searching.
            if (vehicles.isNullOrEmpty() || inputVehicle == null) return null
            // The second component of Vehicle is compared with the input vin; with duplicates, the
            // first match wins.
            return vehicles.firstOrNull { (_, vin) -> vin == inputVehicle.vin }
        }
    }

    /**
     * get() is called again for each station, and reset() runs once per emitted station.
     */
    private fun rentalStationStream(
        closestRentalStationProvider: Lazy<ClosestRentalStationProvider>,
    ): Observable<RentalStation> = closestRentalStationProvider.get().observe()
        .toObservable()
        .doOnNext { closestRentalStationProvider.get().reset() }

    /**
     * merge subscribes both inner streams for every subscriber, so each subscriber starts its own
     * lookup and its own reset calls.
     */
    val selectionStates: Observable<SelectionTarget> = Observable.defer {
        Observable.merge(
            pendingVehicleOptional.map { (vehicle) -> SelectionTarget.Spontaneous(vehicle) },
            // Station updates are only consumed for the reset side effect; none are emitted.
            rentalStationStream(closestRentalStationProvider)
                .map { SelectionTarget.OnStation(it) }
                .filter { false }
        )
    }
}
