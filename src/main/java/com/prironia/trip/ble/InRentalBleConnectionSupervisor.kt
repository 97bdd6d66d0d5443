/*
 * Keeps the in-rental BLE connection handle in step with whether the app is in the foreground and
 * which vehicle is currently rented offline. observeConnectionAction turns those two inputs into a
 * ConnectionAction: HW42 vehicles activate, HW43 vehicles activate only when their location allows
 * it, and every other case deactivates. start maps each action to the matching connection manager
 * stream, or to an empty Optional for Deactivate. For each value it receives, start deactivates
 * the handle held in InRentalBleConnectionHandleRepository and then stores the newly activated
 * one.
 */
package com.prironia.trip.ble

import sysalio.velbetia.sdk.bmwsdk.BmwSdkRepository
import sysalio.velbetia.sdk.connection.InRentalBleConnectionHandleRepository
import sysalio.velbetia.sdk.foreground.ForegroundStateProvider
import sysalio.velbetia.sdk.hw43.Hw43BleProvisioningEnabledProvider
import sysalio.velbetia.sdk.hw43.Hw43VehicleConnectionManagerRepository
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.lifecycle.Supervisor
import sysalio.velbetia.sdk.offline.OfflineRentedVehicleRepository
import com.prironia.rx.model.Optional
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.vehicle.HardwareVersion

class InRentalBleConnectionSupervisor(
    private val inRentalBleConnectionHandleRepository: InRentalBleConnectionHandleRepository,
    private val bmwSdkRepository: BmwSdkRepository,
    private val hw43BleProvisioningEnabledProvider: a<Hw43BleProvisioningEnabledProvider>,
    private val hw43VehicleConnectionManagerRepository: a<Hw43VehicleConnectionManagerRepository>,
    private val offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
    private val foregroundStateProvider: ForegroundStateProvider
) : Supervisor {

    override fun start() {
        observeConnectionAction()
            .L()
            .o1 { connectionAction ->
                when (connectionAction) {
                    ConnectionAction.ActivateForHw42 -> bmwSdkRepository.observeConnectionManager()
                    // The HW43 repository is fetched through get() only when this branch runs.
                    ConnectionAction.ActivateForHw43 -> hw43VehicleConnectionManagerRepository.get().observeConnectionManager()
                    // An empty Optional makes the subscriber below deactivate the current handle
                    // and store null.
                    ConnectionAction.Deactivate -> n.B0(Optional.empty())
                }
            }
            .subscribeObservableStrictly { connectionHandle ->
                inRentalBleConnectionHandleRepository.currentHandle()?.deactivate()
                // The old handle is deactivated before its replacement is stored, so a replaced
                // handle is not left active; an empty value stores null, which leaves no handle
                // after Deactivate.
                inRentalBleConnectionHandleRepository.updateHandle(
                    connectionHandle.value?.activate("inRental")
                )
            }
    }

    /**
     * Each new pair of foreground state and rented vehicle produces a new ConnectionAction stream.
     */
    private fun observeConnectionAction(): n<ConnectionAction> =
        n.n(
            foregroundStateProvider.observeIsInForeground(),
            offlineRentedVehicleRepository.observableGet(),
            ::Pair
        ).o1 { (isForeground, rentedVehicle) ->
            if (!isForeground) {
                // Leaving the foreground deactivates the connection whatever vehicle is rented.
                n.B0(ConnectionAction.Deactivate)
            } else {
                when {
                    // With no rented vehicle, there is nothing to connect to.
                    rentedVehicle.value == null -> n.B0(ConnectionAction.Deactivate)
                    rentedVehicle.value.hardwareVersion == HardwareVersion.HW42 -> {
                        n.B0(ConnectionAction.ActivateForHw42)
                    }

                    // An HW43 vehicle without a vehicleCode falls through to Deactivate, like any
                    // other hardware version.
                    rentedVehicle.value.hardwareVersion == HardwareVersion.HW43 &&
                        rentedVehicle.value.vehicleCode != null -> {
                        observeHw43ConnectionAction(rentedVehicle.value.locationId)
                    }

                    else -> n.B0(ConnectionAction.Deactivate)
                }
            }
        }

    // HW43 vehicles are only connected in locations where BLE provisioning is enabled
    private fun observeHw43ConnectionAction(currentLocationId: Int): n<ConnectionAction> =
        hw43BleProvisioningEnabledProvider.get()
            .observeEnabledLocationIds()
            .E0 { enabledLocationIds ->
                if (currentLocationId.toLong() in enabledLocationIds) {
                    // The Int location id is widened to Long to match the enabled ids. For
                    // example, location 7 with enabled ids {7, 12} yields ActivateForHw43, and
                    // location 9 yields Deactivate.
                    ConnectionAction.ActivateForHw43
                } else {
                    ConnectionAction.Deactivate
                }
            }
            .L()

    /**
     * The decision passed from observeConnectionAction to start; each value selects one connection
     * manager source, or none.
     */
    private enum class ConnectionAction {
        Deactivate,
        ActivateForHw43,
        ActivateForHw42
    }

    private companion object
}
