/*
 * Keeps the direct car connection status repository in step with the currently rented vehicle.
 * Each change of vehicle switches to a state stream chosen by its hardware version, and each
 * distinct resulting state is written to the repository. HW42 vehicles follow the BMW SDK
 * connection state. HW43 vehicles follow their connection manager only while their location has
 * BLE provisioning enabled. Any other case reports Unsupported.
 */
package com.prironia.trip.garrario.bmw.ble

import sysalio.velbetia.sdk.connection.BleConnectionState
import sysalio.velbetia.sdk.hw43.Hw43BleProvisioningEnabledProvider
import sysalio.velbetia.sdk.hw43.Hw43VehicleConnectionManagerRepository
import sysalio.velbetia.sdk.supervisor.Supervisor
import sysalio.velbetia.sdk.bmwsdk.BmwSdkRepository
import sysalio.velbetia.sdk.connection.DirectCarConnectionStatusRepository
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.rx.Observable
import sysalio.velbetia.sdk.rx.ObservableSource
import sysalio.velbetia.sdk.offline.OfflineRentedVehicleRepository
import com.prironia.rental.data.RentedVehicle
import com.prironia.rx.model.Optional
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.vehicle.HardwareVersion

class DirectConnectionStatusSupervisor(
    private val hw43VehicleConnectionManagerRepository: a<Hw43VehicleConnectionManagerRepository>,
    private val offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
    private val directCarConnectionStatusRepository: DirectCarConnectionStatusRepository,
    private val bmwSdkRepository: BmwSdkRepository,
    private val hw43BleProvisioningEnabledProvider: Hw43BleProvisioningEnabledProvider
): Supervisor {

    override fun start() {
        // No rented vehicle maps straight to Unsupported; switchMap drops earlier vehicle streams,
        // and the second distinct filter suppresses repeated states.
        offlineRentedVehicleRepository.observableGet().distinctUntilChanged()
            .switchMap { if (it.value != null) resolveConnectionState(it) else Observable.just(BleConnectionState.Unsupported) }
            .distinctUntilChanged()
            .subscribeObservableStrictly {
                directCarConnectionStatusRepository.update(it)
            }
    }

    /**
     * Repeats the null check that start already makes, so an empty Optional still yields
     * Unsupported.
     */
    private fun resolveConnectionState(rentedVehicle: Optional<RentedVehicle>): ObservableSource<BleConnectionState> {
        rentedVehicle.value?.let {
            return when (it.hardwareVersion) {
                HardwareVersion.HW42 -> observeHw42ConnectionState()
                HardwareVersion.HW43 -> observeHw43ConnectionState(it)
                else -> Observable.just(BleConnectionState.Unsupported)
            }
        }
        return Observable.just(BleConnectionState.Unsupported)
    }

    private fun observeHw42ConnectionState(): Observable<BleConnectionState> {
        // Passes a one-element Unsupported stream as the default, together with the mapping to the
        // SDK connection state.
        return bmwSdkRepository.observeOrDefault(Observable.just(BleConnectionState.Unsupported)) { it.observeConnectionState() }
    }

    private fun observeHw43ConnectionState(vehicle: RentedVehicle): Observable<BleConnectionState> {
        // Re-evaluated whenever the set of enabled locations changes. If the vehicle's location
        // drops out of the set, switchMap abandons the manager stream and emits Unsupported.
        return hw43BleProvisioningEnabledProvider.observeEnabledLocationIds().switchMap {
            if (it.contains(vehicle.locationId)) {
                // Follows the newest connection manager; while the Optional holds none, the state
                // is Unsupported.
                hw43VehicleConnectionManagerRepository.get().observeConnectionManager()
                    .switchMap { it.value?.observeConnectionState() ?: Observable.just(BleConnectionState.Unsupported) }
            } else Observable.just(BleConnectionState.Unsupported)
        }
    }
}
