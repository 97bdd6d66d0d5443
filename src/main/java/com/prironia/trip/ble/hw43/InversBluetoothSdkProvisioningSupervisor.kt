/*
 * Reacts to the provisioned vehicle code by swapping the current Invers SDK and its HW43
 * connection manager. When a code arrives, any current connection is asked to disconnect and the
 * SDK is replaced at once. When the code is empty, the current manager first gets up to three
 * seconds to reach Disconnected. The subscriber then clears the stored manager, destroys or
 * replaces the stored SDK, and stores a manager built on any new SDK. With no code and no stored
 * SDK, it clears all stored auth data instead.
 */
package com.prironia.trip.ble.hw43

import android.content.Context

import sysalio.velbetia.sdk.connection.ConnectionState
import sysalio.velbetia.sdk.hw43.Hw43ProvisionedVehicleCodeRepository
import sysalio.velbetia.sdk.hw43.Hw43VehicleConnectionManagerProvider
import sysalio.velbetia.sdk.hw43.InversBluetoothSdkCreator
import sysalio.velbetia.sdk.hw43.InversBluetoothSdkProvider
import sysalio.velbetia.sdk.invers.InversBluetoothSdk
import sysalio.velbetia.sdk.invers.clearInversBluetoothSdkData
import sysalio.velbetia.sdk.logging.AppLog
import sysalio.velbetia.sdk.reactivex.Completable
import sysalio.velbetia.sdk.reactivex.Scheduler
import sysalio.velbetia.sdk.reactivex.Single
import sysalio.velbetia.sdk.supervisor.Supervisor

import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.utils.LogScope
import com.prironia.utils.ToastWrapper

import java.util.concurrent.TimeUnit

/**
 * This supervisor will start an Invers SDK instance, when an HW43 vehicle driver enters
 * the 'start-rental' flow or has an active rental for an HW43 vehicle.
 *
 * If the app is in another flow then it destroys the SDK instance if there is one.
 * If there wasn't any instance, it clears all auth data.
 */
internal class InversBluetoothSdkProvisioningSupervisor(
    private val inversBluetoothSdkRepository: InversBluetoothSdkProvider,
    private val context: Context,
    private val hw43VehicleConnectionManagerRepository: Hw43VehicleConnectionManagerProvider,
    private val hw43VehicleConnectionManagerFactory: Hw43VehicleConnectionManager.Creator,
    private val inversBluetoothSdkFactory: InversBluetoothSdkCreator,
    private val hw43ProvisionedVehicleCodeRepository: Hw43ProvisionedVehicleCodeRepository,
    private val ioScheduler: Scheduler,
    private val timeoutScheduler: Scheduler
) : Supervisor {

    override fun start() {
        // The work below runs on ioScheduler. switchMapSingle abandons a pending settle wait when
        // a newer code arrives, so only the latest code reaches the subscriber.
        hw43ProvisionedVehicleCodeRepository.observableGet()
            .observeOn(ioScheduler)
            .switchMapSingle { code ->
                if (code.isNotEmpty()) {
                    // The disconnect is requested but not awaited before the code is passed on.
                    hw43VehicleConnectionManagerRepository.getCurrentDataConnectionManager()?.disconnect()
                    Single.just(code)
                } else {
                    // toSingleDefault emits the same empty code once the settle completes, which
                    // always happens because its errors are swallowed.
                    settleOldSdk().toSingleDefault(code)
                }
            }
            .subscribeObservableStrictly { (vehicleCode) ->

                val logMessage =
                    vehicleCode?.let { "Provisioning the SDK for $it" }
                        ?: "No vehicle code, cleaning the SDK"

                ToastWrapper.showToast(context, logMessage, scope = ToastWrapper.Scope.HW43_BLE)
                AppLog.info(
                    LogScope.HW43_SDK,
                    logMessage
                )

                // Example: with a code present, the manager is cleared, the old SDK is destroyed,
                // and a new SDK is created for that code and stored. Only then is a new manager
                // wrapping that SDK stored, so the manager always comes after the SDK it depends
                // on.
                if (vehicleCode != null) {
                    // The previous manager is cleared and its SDK destroyed before replacement.
                    hw43VehicleConnectionManagerRepository.updateCurrentDataConnectionManager(null)
                    inversBluetoothSdkRepository.getCurrentSdk()?.destroy()
                    val newSdk = inversBluetoothSdkFactory.create(vehicleCode)

                    inversBluetoothSdkRepository.updateCurrentSdk(newSdk)

                    val connectionManager =
                        hw43VehicleConnectionManagerFactory.create(newSdk)

                    hw43VehicleConnectionManagerRepository.updateCurrentDataConnectionManager(
                        connectionManager
                    )
                } else {
                    // there should not be any SDK if there is no vehicle code
                    hw43VehicleConnectionManagerRepository.updateCurrentDataConnectionManager(null)
                    // The old SDK is read before the repository is cleared, so it can still be
                    // destroyed afterwards.
                    val oldSdk = inversBluetoothSdkRepository.getCurrentSdk()

                    inversBluetoothSdkRepository.updateCurrentSdk(null)
                    // When an SDK exists, destroying it is the whole cleanup. The global auth data
                    // is cleared only when no SDK exists.
                    if (oldSdk != null) {
                        oldSdk.destroy()
                    } else {
                        AppLog.info(
                            LogScope.HW43_SDK,
                            "No old SDK instance detected; just clear all auth data"
                        )

                        clearAllInversAuthData.invoke()
                    }
                }
            }
    }

    private fun settleOldSdk(): Completable {
        // defer looks up the connection manager when the wait is subscribed, not when settleOldSdk
        // builds the Completable.
        return Completable.defer {
            val sdkConnectionManager =
                hw43VehicleConnectionManagerRepository.getCurrentDataConnectionManager()

            if (sdkConnectionManager != null) {
                // Disconnect is requested on subscription, and the first Disconnected state
                // completes the wait. onErrorComplete turns a timeout after 3 seconds, any error,
                // or a state stream ending without Disconnected into completion.
                return@defer sdkConnectionManager.observeConnectionState()
                    .filter { it == ConnectionState.Disconnected }
                    .firstOrError()
                    // safety: do not wait more than 3 seconds
                    .timeout(3L, TimeUnit.SECONDS, timeoutScheduler)
                    .ignoreElement()
                    .onErrorComplete()
                    .doOnSubscribe {
                        AppLog.info(
                            LogScope.HW43_SDK,
                            "Waiting until SDK settles in ${ConnectionState.Disconnected} state"
                        )

                        sdkConnectionManager.disconnect()
                    }
            } else {
                AppLog.info(LogScope.HW43_SDK, "No SDK to settle; settle immediately")
                return@defer Completable.complete()
            }
        }
    }

    companion object {
        /**
         * Holds the auth data cleanup as a function value. Its setter is private, so only this
         * class and its companion can replace it.
         */
        var clearAllInversAuthData: () -> Unit = {
            InversBluetoothSdk.clearInversBluetoothSdkData()
        }
            private set
    }
}
