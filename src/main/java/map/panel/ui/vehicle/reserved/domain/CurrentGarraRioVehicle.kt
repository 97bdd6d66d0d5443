package map.panel.ui.vehicle.reserved.domain

import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.functions.BiFunction as b_2
import javax.inject.Singleton as Injectable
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
@Injectable
class CurrentGarraRioVehicle(
    userInGarraRioFlowProvider: GarraRioInteractor,
    vehicleProvider: VehicleProvider
) {

    /**
     * Built once per instance; the combined stream is rebuilt for each subscriber because the
     * builder lambda runs on every subscription.
     */
    val currentVehicle: o_2<Optional<Vehicle>> = o_2.defer {
        val allVehiclesObservable: o_2<List<Vehicle>> = vehicleProvider.observe()
        // None when no start rental flow is active or its vehicle has no VIN, which makes the
        // selector fall back to the reserved vehicle.
        val currentGarraRioFlowVehicleVinObservable: o_2<Optional<String>> =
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
            allVehiclesObservable: o_2<List<Vehicle>>,
            currentGarraRioFlowVehicleVinObservable: o_2<Optional<String>>
        ): o_2<Optional<Vehicle>> = o_2
            .combineLatest(
                allVehiclesObservable,
                currentGarraRioFlowVehicleVinObservable,
                b_2 { allVehicles: List<Vehicle>, (currentVehicleVin): Optional<String> ->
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
