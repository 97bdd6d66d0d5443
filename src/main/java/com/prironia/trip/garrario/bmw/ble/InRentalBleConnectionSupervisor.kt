/*
 * Turns the foreground state and the offline driver state into one should-connect flag, and
 * activates or deactivates the in-rental BLE handle to follow it. The flag switches between the
 * SDK instance stream and a single empty value, and nothing happens until start subscribes.
 */
package com.prironia.trip.garrario.bmw.ble

import sysalio.velbetia.sdk.bleconnection.InRentalBleConnectionHandleRepository
import sysalio.velbetia.sdk.bmwsdk.BmwSdkRepository
import sysalio.velbetia.sdk.foreground.ForegroundStateProvider
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.supervisor.Supervisor
import io.reactivex.rxjava3.core.Observable

import com.prironia.cow.offlinedriverstate.OfflineDriverState
import com.prironia.cow.offlinedriverstate.OfflineDriverStateRepository
import com.prironia.rx.model.Optional
import com.prironia.rx.observers.subscribeStrict
import com.prironia.utils.LogScope

/**
 * Creates and dispose the BLE connection client based on whether the driver is in an active trip and the app in
 * running in the foreground.
 */
class InRentalBleConnectionSupervisor(
    private val inRentalBleConnectionHandleRepository: InRentalBleConnectionHandleRepository,
    private val bmwSdkRepository: BmwSdkRepository,
    private val offlineDriverStateRepository: OfflineDriverStateRepository,
    private val foregroundStateProvider: ForegroundStateProvider
) : Supervisor {

    override fun start() {
        // Repeated equal flags are dropped, so the SDK stream is not resubscribed without need.
        // When the flag turns false, switchMap cancels the SDK subscription and emits one empty
        // value, which reaches the deactivate branch.
        observeShouldConnect()
            .distinctUntilChanged()
            .switchMap { shouldConnect ->
                if (shouldConnect) bmwSdkRepository.observeSdkInstance() else Observable.just(Optional.empty())
            }
            .subscribeStrict { (inRentalConnection) ->
                if (inRentalConnection != null) {
                    Logger.log(
                        LogScope.BMW_BLE_CONNECTION,
                        "In foreground and in rental, activating client"
                    )
                    // Any previous handle is deactivated first, so a new SDK instance emitted
                    // while connected replaces the old handle instead of leaving it active
                    // alongside the new one.
                    inRentalBleConnectionHandleRepository.currentHandle?.deactivate()
                    inRentalBleConnectionHandleRepository.activate(inRentalConnection.forClient("inRental"))
                } else {
                    Logger.log(
                        LogScope.BMW_BLE_CONNECTION,
                        "Not in foreground or not in rental, deactivating client"
                    )
                    // With no current handle this does nothing, so repeated empty values cause no
                    // harm.
                    inRentalBleConnectionHandleRepository.currentHandle?.deactivate()
                }
            }
    }

    /**
     * True only when the app is in the foreground and the driver state is a Hw42 trip. For
     * example, foreground true with a non-Hw42 trip gives false. combineLatest emits nothing until
     * both sources have emitted at least once.
     */
    private fun observeShouldConnect(): Observable<Boolean> =
        Observable.combineLatest(foregroundStateProvider.isInForegroundObservable, offlineDriverStateRepository.observeModel()) { isInForeground, optStateModel ->
            isInForeground && optStateModel.value is OfflineDriverState.Trip.Hw42
        }
}
