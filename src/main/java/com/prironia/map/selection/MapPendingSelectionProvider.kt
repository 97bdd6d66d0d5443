/*
 * Resolves pending map selections: a pending input vehicle is turned into a concrete vehicle once
 * the map is ready, and the closest rental station is watched alongside it, with both merged into
 * one PendingSelection stream. Pending vehicle requests are passed on separately, each one after
 * the map is ready. The streams are built inside Observable.defer, so each Lazy provider is only
 * fetched when a stream is subscribed or a lookup runs.
 */
package com.prironia.map.selection

import sysalio.velbetia.sdk.driverstate.allowsOneStepBooking
import sysalio.velbetia.sdk.mapmodel.MapModel
import sysalio.velbetia.sdk.mapselection.AppStartNearestVehicleProvider
import sysalio.velbetia.sdk.mapselection.PendingSelection
import sysalio.velbetia.sdk.mapselection.PendingVehicle
import sysalio.velbetia.sdk.mapselection.PendingVehicleProvider
import sysalio.velbetia.sdk.rxutils.andThenMaybe
import sysalio.velbetia.sdk.rxutils.filterPresent
import sysalio.velbetia.sdk.rxutils.replayLatest

import com.prironia.cow.driver.incoming.DriverState
import com.prironia.cow.lifecycle.application.CowDriverStateRepository
import com.prironia.model.InputVehicle
import com.prironia.model.Vehicle
import com.prironia.provider.stations.data.RentalStation
import com.prironia.provider.stations.domain.ClosestRentalStationProvider
import com.prironia.provider.vehicle.VehicleProvider
import com.prironia.rx.extensions.fromOptional
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional

import dagger.Lazy
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Maybes
import java.util.concurrent.TimeUnit

internal class MapPendingSelectionProvider(
    private val pendingVehicleProvider: PendingVehicleProvider,
    private val mapModel: MapModel,
    closestRentalStationProvider: Lazy<ClosestRentalStationProvider>,
    private val vehicleProvider: VehicleProvider,
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val appStartNearestVehicleProvider: Lazy<AppStartNearestVehicleProvider>
) {
    private fun isDriverStateDisallowed(driverState: DriverState) =
        !driverState.allowsOneStepBooking()

    /**
     * A null input vehicle falls back to the app start nearest vehicle. Otherwise the vehicle
     * lists are searched for the input's VIN. Both paths wait for awaitMapReady first.
     */
    private fun observeVehicleSelection(selection: Optional<InputVehicle?>): Maybe<Optional<Vehicle?>> {
        val inputVehicle = selection.component1()

        return mapModel.awaitMapReady()
            .andThenMaybe {
                if (inputVehicle == null) {
                    appStartNearestVehicleProvider.get().nearestVehicle().map { it.toOptional() }
                } else {
                    // Only non-empty lists pass, and the location check reads only the first
                    // vehicle. With locationId 7, a list whose first vehicle sits at location 3 is
                    // skipped whole. Station-based vehicles are dropped before the VIN search, and
                    // the first match ends the search. A 10 second timeout or any error becomes an
                    // empty Optional instead of failing the stream.
                    vehicleProvider.observeVehicles()
                        .filter { it.isNotEmpty() }
                        // Only accepts vehicles of the input vehicle's location, if it has one
                        .filter { inputVehicle.locationId == null || it[0].location.id == inputVehicle.locationId }
                        .map { vehicles -> vehicles.filterNot { it.isStationBased } }
                        .flatMapMaybe { Maybes.fromOptional(findVehicleByVin(inputVehicle, it)) }
                        .firstElement()
                        .timeout(10, TimeUnit.SECONDS)
                        .map { it.toOptional() }
                        .onErrorReturn { Optional.empty() }
                }
            }
            .doOnSuccess { onVehicleSelectionCompleted(it) }
    }

    // Once a vehicle selection arrived, the app start nearest vehicle is marked as consumed
    private fun onVehicleSelectionCompleted(it: Optional<Vehicle?>) {
        appStartNearestVehicleProvider.get().markConsumed()
    }

    fun clearNearestVehicle() {
        appStartNearestVehicleProvider.get().clear()
    }

    /**
     * Deferred so that createSelectionStream, and with it the Lazy station provider's get(), runs
     * once per subscriber rather than at construction.
     */
    val selectionStream: Observable<PendingSelection> = Observable.defer {
        createSelectionStream(closestRentalStationProvider)
    }

    val pendingVehicleStream: Observable<PendingVehicle.Request> = Observable.defer {
        createVehicleSelectionStream()
    }.replayLatest()

    private fun createVehicleSelectionStream(): Observable<PendingVehicle.Request> {
        return pendingVehicleProvider.pendingRequests().flatMapSingle { showVehicleOnMap(it) }
    }

    private fun showVehicleOnMap(it: PendingVehicle.Request) = mapModel.awaitMapReady().andThen(Single.just(it))

    private fun createSelectionStream(closestRentalStationProvider: Lazy<ClosestRentalStationProvider>): Observable<PendingSelection> {
        // Destructuring takes the Optional's value, so a lookup that found nothing still emits a
        // VehicleSelection carrying null.
        return Observable.merge(
            observePendingVehicle()
                .map { (vehicle) ->
                    PendingSelection.VehicleSelection(vehicle = vehicle)
                },
            observeClosestRentalStation(closestRentalStationProvider)
                .map { station -> PendingSelection.StationSelection(rentalStation = station) }
        )
    }

    private fun observeClosestRentalStation(closestRentalStationProvider: Lazy<ClosestRentalStationProvider>): Observable<RentalStation> {
        // filterPresent drops absent stations, and every station that passes calls refresh() on
        // the provider.
        return closestRentalStationProvider.get().observeClosestRentalStation().filterPresent()
            .doOnNext { station ->
                refreshClosestRentalStation(closestRentalStationProvider)
            }
    }

    private fun refreshClosestRentalStation(closestRentalStationProvider: Lazy<ClosestRentalStationProvider>) {
        closestRentalStationProvider.get().refresh()
    }

    private fun observePendingVehicle(): Observable<Optional<Vehicle?>> {
        return Observable.defer {
            // switchMap drops the driver-state watch of an older pending vehicle. switchMapMaybe
            // cancels an unfinished lookup whenever a new driver state passes, so each passing
            // state restarts the lookup for the current input.
            pendingVehicleProvider.pendingVehicle()
                .switchMap { observeDriverStateForVehicle(it) }
                .switchMapMaybe { observeVehicleSelection(it) }
        }
    }

    private fun observeDriverStateForVehicle(optVehicle: Optional<InputVehicle?>): Observable<Optional<InputVehicle?>> {
        // Only driver states for which allowsOneStepBooking() is false let the input vehicle
        // through. Other states emit nothing.
        return cowDriverStateRepository.getDriverState()
            .filter { isDriverStateDisallowed(it) }
            .map { optVehicle }
    }

    companion object {
        /**
         * Returns null for a null or empty list or a null selection. Otherwise it returns the
         * first vehicle whose second component equals the selection's vin, or null if none does.
         */
        fun findVehicleByVin(selectedVehicle: InputVehicle?, vehicles: List<Vehicle>?) = when {
            vehicles == null || vehicles.isEmpty() || selectedVehicle == null -> null
            else -> vehicles.find { (_, vin) -> vin == selectedVehicle.vin }
        }
    }
}
