package map.panel.ui.vehicle.reserved.domain

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import javax.inject.Singleton
import model.Vehicle
import app.vehicle.GarraRioInteractor
import rx.model.Optional
import rx.model.toOptional
import trip.garrario.GarraRioState
import vehicle2.VehicleProvider2 as VehicleProvider

/**
 * A provider that emits the current start rental vehicle or none.
 *
 * This is the vehicle selected on the start rental screen or, if none is selected, the reserved vehicle.
 * If there is no such vehicle or it is not blinkable, this value is None.
 */
@Singleton
class CurrentGarraRioVehicle(
    userInGarraRioFlowProvider: GarraRioInteractor,
    vehicleProvider: VehicleProvider
) {

    /**
     * Built once per instance; the combined stream is rebuilt for each subscriber because the
     * builder lambda runs on every subscription.
     */
    val currentVehicle: Observable<Optional<Vehicle>> = Observable.defer {
        val allVehiclesObservable: Observable<List<Vehicle>> = vehicleProvider.observe()
        // None when no start rental flow is active or its vehicle has no VIN, which makes the
        // selector fall back to the reserved vehicle.
        val currentGarraRioFlowVehicleVinObservable: Observable<Optional<String>> =
            userInGarraRioFlowProvider.getGarraRioState().map { (activeFlowState): Optional<GarraRioState.ActiveFlowState> ->
                activeFlowState?.vehicle?.vin.toOptional()
            }
        combine(allVehiclesObservable, currentGarraRioFlowVehicleVinObservable)
    }

    companion object VehicleSelector {

        /**
         * Emits again whenever either source emits, once both have emitted at least once.
         */
        fun combine(
            allVehiclesObservable: Observable<List<Vehicle>>,
            currentGarraRioFlowVehicleVinObservable: Observable<Optional<String>>
        ): Observable<Optional<Vehicle>> = Observable
            .combineLatest(
                allVehiclesObservable,
                currentGarraRioFlowVehicleVinObservable,
                BiFunction { allVehicles: List<Vehicle>, (currentVehicleVin): Optional<String> ->
                    val currentVehicle = if (currentVehicleVin != null) {
                        // A selected VIN that is not in the current list gives None; there is no
                        // fallback to the reservation in that case.
                        allVehicles.find { it.vin == currentVehicleVin }
                    } else {
                        // With several reserved vehicles, the first in list order wins.
                        allVehicles.find { it.reservation != null }
                    }

                    // A vehicle that is found but is not blinkable is reported as None, the same
                    // as no vehicle.
                    val blinkableCurrentVehicle = if (currentVehicle != null && currentVehicle.buildSeries.blinkable) {
                        currentVehicle
                    } else {
                        null
                    }
                    blinkableCurrentVehicle.toOptional()
                }
            )
            .distinctUntilChanged()
    }
}
