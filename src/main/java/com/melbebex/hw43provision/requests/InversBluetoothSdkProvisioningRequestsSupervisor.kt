/*
 * Picks one vehicle to provision and stores its code once that vehicle's location is BLE-enabled.
 * The latest in-flow and rented vehicle infos are combined, the selector chooses one of them, and
 * empty choices are dropped. switchMap then follows the chosen vehicle against the BLE-enabled
 * location set and passes its code on. start subscribes and writes each code to the repository.
 */
package com.melbebex.hw43provision.requests

import androidUtils.LogScope
import com.melbebex.hw43provision.ProvisionedVehicleCodeRepository
import com.melbebex.hw43provision.location.BleCityRepository
import io.reactivex.rxjava3.core.Observable
import injection.factories.RentalVehicleInfoProvider as InFlowVehicleObservable
import injection.factories.RentedVehicleInfoProvider as RentedVehicleObservable
import framework.Startable
import javax.inject.Singleton
import app.logging3.Logger2
import rx.extensions.filterNotEmpty as filterPresent
import rx.model.Optional
import rx.model.toOptional
import rx.observers.subscribeStrictly as success
import vehicle3.CloudboxxVehicle as Vehicle

@Singleton
class InversBluetoothSdkProvisioningRequestsSupervisor(
    private val inFlowVehicle: InFlowVehicleObservable,
    private val rentedVehicle: RentedVehicleObservable,
    private val bleEnabled: BleCityRepository,
    private val vehicleCode: ProvisionedVehicleCodeRepository,
) : Startable {

    override fun start() {
        // A code is written again each time the location set emits while it still contains the
        // vehicle's location.
        observeVehicleCodeToProvision().success { code ->
            Logger2.info(LogScope.HW43_SDK, "Requesting to provision SDK for $code")
            vehicleCode.setCode(code)
        }
    }

    private fun observeVehicleCodeToProvision(): Observable<String> {
        // Waits until both sources have emitted; after that, an update from either one reruns the
        // selection.
        return Observable.combineLatest(
            inFlowVehicle.observeRentalVehicleInfo(),
            rentedVehicle.observeRentedVehicleInfo(),
            ProvisioningVehicleSelector::selectVehicle
        )
            .filterPresent()
            .switchMap(::observeBleEnabledVehicleCode)
    }

    // Prefers the vehicle of the start rental flow over the rented one.
    private object ProvisioningVehicleSelector {
        fun selectVehicle(
            garraRioVehicle: Optional<Vehicle>,
            rentedVehicle: Optional<Vehicle>,
        ): Optional<Vehicle> {
            val (garraRioCandidate) = garraRioVehicle
            val (rentedCandidate) = rentedVehicle
            // Example: with both vehicles present the in-flow one wins, with only a rented vehicle
            // that one is used, and with neither an empty Optional results.
            val selected = when {
                garraRioCandidate != null -> garraRioCandidate.also {
                    Logger2.debug(LogScope.HW43_SDK, "Detected potential vehicle for provisioning in start rental flow")
                }
                rentedCandidate != null -> rentedCandidate.also {
                    Logger2.debug(LogScope.HW43_SDK, "Detected potential vehicle for provisioning in rental")
                }
                else -> null
            }
            return selected.toOptional()
        }
    }

    private fun observeBleEnabledVehicleCode(vehicle: Vehicle): Observable<String> {
        // Location sets that lack the vehicle's location are dropped, so nothing is provisioned
        // for this vehicle until the set includes it.
        return bleEnabled.locationIds
            .filter {
                val enabled = vehicle.locationId in it
                if (enabled) {
                    Logger2.debug(
                        LogScope.HW43_SDK,
                        "BLE provisioning is enabled for location ${vehicle.locationId}, continue..."
                    )
                } else {
                    Logger2.debug(
                        LogScope.HW43_SDK,
                        "BLE provisioning not enabled for location ${vehicle.locationId}, ignoring the vehicle"
                    )
                }
                enabled
            }
            .map { vehicle.vehicleCode }
    }
}
