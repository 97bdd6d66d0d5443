/*
 * Decides which HW43 vehicle code should be provisioned and writes it to the provisioned vehicle
 * code repository. Two sources, the start rental flow state and the offline rented vehicle, are
 * each reduced to an optional ProvisionableVehicle and then combined. When both are present, the
 * flow vehicle wins. The chosen vehicle is then checked against the set of locations where BLE
 * provisioning is enabled, and each emission that passes yields its vehicle code. start subscribes
 * to this chain once, and writing to the repository is its only side effect besides logging.
 */
package com.prironia.trip.ble.hw43

import sysalio.velbetia.sdk.hw43.Hw43BleProvisioningEnabledProvider
import sysalio.velbetia.sdk.hw43.Hw43ProvisionedVehicleCodeRepository
import sysalio.velbetia.sdk.hw43.ProvisionableVehicle
import sysalio.velbetia.sdk.logging.AppLog
import sysalio.velbetia.sdk.reactivex.Observable
import sysalio.velbetia.sdk.rental.OfflineRentedVehicleRepository
import sysalio.velbetia.sdk.rxutils.filterPresent
import sysalio.velbetia.sdk.garrario.PreAuthVehicle
import sysalio.velbetia.sdk.garrario.GarraRioFlowState
import sysalio.velbetia.sdk.supervisor.Supervisor
import com.prironia.rental.data.RentedVehicle
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.trip.garrario.UserInGarraRioFlowProvider
import com.prironia.utils.LogScope
import com.prironia.vehicle.HardwareVersion

/**
 * This supervisor updates the [Hw43ProvisionedVehicleCodeRepository] with the vehicle code, which
 * points to the HW43 car that:
 * - is involved in the ongoing HW43 rental, or
 * - is currently being rented in the start-rental-flow
 *
 * Then based on those updates, the [InversBluetoothSdkProvisioningSupervisor] may start
 * or destroy the SDK.
 */
internal class InversBluetoothSdkProvisioningRequestsSupervisor(
    private val userInGarraRioFlowProvider: UserInGarraRioFlowProvider,
    private val offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
    private val hw43BleProvisioningEnabledProvider: Hw43BleProvisioningEnabledProvider,
    private val hw43ProvisionedVehicleCodeRepository: Hw43ProvisionedVehicleCodeRepository
) : Supervisor {

    override fun start() {
        // Each emitted code is written as it is, so a repeated emission for the same vehicle
        // writes the same code again.
        createProvisioningCodes()
            .subscribeObservableStrictly { vehicleCode ->
                AppLog.info(
                    scope = LogScope.HW43_SDK,
                    message = "Requesting to provision SDK for $vehicleCode"
                )

                /**
                 * At this point we just acknowledge the "official" request to provision the SDK.
                 *
                 * Based on this - and values of other repositories - the provisioning will be done
                 * via [InversBluetoothSdkProvisioningSupervisor].
                 */
                hw43ProvisionedVehicleCodeRepository.updateVehicleForProvisioning(vehicleCode)
            }
    }

    private fun createProvisioningCodes(): Observable<String> {
        // combineLatest emits nothing until both sources have emitted at least once, then selects
        // again on every change of either source.
        val potentialVehicles =
            Observable.combineLatest(
                garraRioVehicleObservable(),
                offlineRentedVehicleObservable()
            ) { vehicleInGarraRioFlow: Optional<ProvisionableVehicle>,
                vehicleInRental: Optional<ProvisionableVehicle> ->

                selectPotentialVehicle(vehicleInGarraRioFlow, vehicleInRental)
            }

        // filterPresent unwraps the selected vehicle, so an empty selection produces no emission
        // here. switchMap drops the previous vehicle's location check whenever a new vehicle is
        // selected.
        return potentialVehicles
            .filterPresent()
            .switchMap { vehicle -> provisioningCodeForVehicle(vehicle) }
    }

    private fun selectPotentialVehicle(
        vehicleInGarraRioFlow: Optional<ProvisionableVehicle>,
        vehicleInRental: Optional<ProvisionableVehicle>
    ): Optional<ProvisionableVehicle> {
        val (garraRioFlowVehicle) = vehicleInGarraRioFlow
        val (rentalVehicle) = vehicleInRental

        // A vehicle in the start rental flow takes priority over the rented one. Example: flow
        // vehicle A and rental vehicle B both present gives A, only B present gives B, and neither
        // gives an empty Optional.
        val vehicle = when {
            garraRioFlowVehicle != null -> {
                AppLog.debug(
                    LogScope.HW43_SDK,
                    "Detected potential vehicle for provisioning in start rental flow"
                )

                garraRioFlowVehicle
            }

            rentalVehicle != null -> {
                AppLog.debug(
                    LogScope.HW43_SDK,
                    "Detected potential vehicle for provisioning in rental"
                )

                rentalVehicle
            }

            else -> null
        }

        return vehicle.toOptional()
    }

    private fun provisioningCodeForVehicle(vehicle: ProvisionableVehicle): Observable<String> {
        // The check runs again on every emission of the enabled location set. Example: if the set
        // is {7, 9} and the vehicle's locationId is 9, the code is emitted. A later set of {7}
        // emits nothing, and the code written earlier stays in the repository.
        return hw43BleProvisioningEnabledProvider.observableGet()
            .filter { locationIds ->
                val isProvisioningEnabled = locationIds.contains(vehicle.locationId)

                if (isProvisioningEnabled) {
                    AppLog.debug(
                        LogScope.HW43_SDK,
                        "BLE provisioning is enabled for location ${vehicle.locationId}, continue..."
                    )
                } else {
                    AppLog.debug(
                        LogScope.HW43_SDK,
                        "BLE provisioning not enabled for location ${vehicle.locationId}, ignoring the vehicle"
                    )
                }

                isProvisioningEnabled
            }
            .map { vehicle.vehicleCode }
    }

    /** Observes the rented vehicle if it's an HW43 vehicle */
    private fun offlineRentedVehicleObservable(): Observable<Optional<ProvisionableVehicle>> {
        // Every emission maps to an Optional, so a non-HW43 rental or no rental yields an empty
        // value instead of being dropped, and combineLatest still sees the change.
        return offlineRentedVehicleRepository.observableGet().map { maybeRentedVehicle ->
            maybeRentedVehicle.toProvisionableVehicle()
        }
    }

    private fun Optional<RentedVehicle>.toProvisionableVehicle(): Optional<ProvisionableVehicle> {
        val (vehicle) = this

        // Both a non-null vehicleCode and HW43 hardware are required, and the null check lets
        // vehicleCode be used as non-null below. An empty input destructures to null and falls to
        // the else branch.
        return if (vehicle?.vehicleCode != null &&
            vehicle.hardwareVersion == HardwareVersion.HW43
        ) {
            ProvisionableVehicle(
                vehicleCode = vehicle.vehicleCode,
                locationId = vehicle.locationId
            ).toOptional()
        } else {
            Optional.empty()
        }
    }

    /** Observes start rental flow if it's about HW43 vehicle */
    private fun garraRioVehicleObservable(): Observable<Optional<ProvisionableVehicle>> {
        // Like the rental source, this always emits an Optional, so leaving the flow clears the
        // flow vehicle in the combination.
        return userInGarraRioFlowProvider.state
            .map { state -> state.extractRentalVehicle() }
            .map { maybePreAuthVehicle -> maybePreAuthVehicle.filterHw43Vehicle() }
    }

    /**
     * Any state other than Active gives an empty Optional.
     */
    private fun GarraRioFlowState.extractRentalVehicle() =
        (this as? GarraRioFlowState.Active)?.vehicle.toOptional()

    private fun Optional<PreAuthVehicle>.filterHw43Vehicle(): Optional<ProvisionableVehicle> {
        val (vehicle) = this

        // Here the VIN serves as the vehicle code, and a vehicle of HW43 type without a VIN is
        // treated as absent.
        return if (vehicle?.type == HardwareVersion.HW43 &&
            vehicle.vin != null
        ) {
            ProvisionableVehicle(
                vehicleCode = vehicle.vin,
                locationId = vehicle.locationId
            ).toOptional()
        } else {
            Optional.empty()
        }
    }
}
