/*
 * Rebuilds the Bluetooth SDK and its connection manager whenever the provisioned vehicle code
 * changes. Codes are handled on ioScheduler. Before a non-null code is used, the current manager
 * is disconnected; before an empty code is handled, the flow waits at most three seconds for the
 * manager to reach Disconnected. The subscriber then either swaps in a new SDK and manager built
 * from the code, or clears both repositories and destroys the old SDK. When no SDK exists, it
 * wipes all stored authorization data instead. Nothing happens until start is called.
 */
package com.melbebex.hw43provision

import androidUtils.LogScope
import bluetooth.sdk.InversBluetoothDevice
import bluetoothsdk.clearDeviceAuthorizationData
import com.melbebex.hw43provision.connection.Hw43VehicleConnectionManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import devicefactory.InversBluetoothDeviceFactory
import framework.Startable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import javax.inject.Singleton
import io.reactivex.rxjava3.disposables.Disposable
import app.logging3.Logger2
import rx.observers.subscribeStrictly as subscribeStrict
import singletons.InversBluetoothSdkRepository
import trip.ble.ConnectionState
import hw43connection.Hw43VehicleConnectionManagerRepository
import java.util.concurrent.TimeUnit

@Singleton
class InversBluetoothSdkProvisioningSupervisor(
    private val inversBluetoothSdkRepository: InversBluetoothSdkRepository,
    private val hw43VehicleConnectionManagerRepository: Hw43VehicleConnectionManagerRepository,
    private val hw43VehicleConnectionManagerFactory: Hw43VehicleConnectionManager.Factory,
    private val inversBluetoothSdkFactory: InversBluetoothDeviceFactory,
    private val hw43ProvisionedVehicleCodeRepository: ProvisionedVehicleCodeRepository,
    private val ioScheduler: Scheduler,
    private val timeoutScheduler: Scheduler
) : Startable {

    override fun start() {
        hw43ProvisionedVehicleCodeRepository.observeCode()
            // Execute SDK provisioning on a separate worker thread
            .observeOn(ioScheduler)
            .switchMapSingle { code ->
                if (code.value != null) {
                    // Drop the current connection before provisioning the new code
                    hw43VehicleConnectionManagerRepository.getConnectionManager()?.disconnect()
                    Single.just(code)
                } else {
                    createSettleCompletable()
                        .toSingleDefault(code)
                }
            }
            .subscribeStrict {
                val codeOpt = it
                val (code) = codeOpt

                Logger2.debug(
                    LogScope.HW43_SDK,
                    if (code != null) {
                        "Provisioning the SDK for $code"
                    } else {
                        "No vehicle code, cleaning the SDK"
                    }
                )

                // Both repositories are updated in a fixed order: the manager reference is cleared
                // before the old SDK is destroyed, and the new SDK is stored before a manager is
                // created from it.
                if (code != null) {
                    // The previous manager is cleared and its SDK destroyed before replacement.
                    hw43VehicleConnectionManagerRepository.setConnectionManager(null)
                    inversBluetoothSdkRepository.getSdk()?.destroy()
                    val sdk = inversBluetoothSdkFactory.create(code)
                    inversBluetoothSdkRepository.setSdk(sdk)
                    val manager = hw43VehicleConnectionManagerFactory.create(sdk)
                    hw43VehicleConnectionManagerRepository.setConnectionManager(manager)
                } else {
                    hw43VehicleConnectionManagerRepository.setConnectionManager(null)

                    val oldSDK = inversBluetoothSdkRepository.getSdk()
                    inversBluetoothSdkRepository.setSdk(null)

                    // With no SDK instance to destroy, stored authorization data is cleared
                    // directly through the replaceable clearAllInversAuthData hook.
                    if (oldSDK != null) {
                        oldSDK.destroy()
                    } else {
                        Logger2.debug(
                            LogScope.HW43_SDK, "No old SDK instance detected; just clear all auth data"
                        )
                        clearAllInversAuthData()
                    }
                }
            }
    }

    /**
     * Deferred so the manager is read at subscription time, not when the chain is built. The wait
     * completes on the first Disconnected state or after SDK_SETTLE_TIMEOUT_SECONDS. If the
     * manager never reports Disconnected, the timeout error is turned into completion, and cleanup
     * proceeds about 3 s later. onErrorComplete also completes on any other error from the state
     * stream.
     */
    private fun createSettleCompletable(): Completable {
        return Completable.defer {
            val mgr = hw43VehicleConnectionManagerRepository.getConnectionManager()
            if (mgr != null) {
                mgr.observeState()
                    .filter(SettledStatePredicate)
                    .firstElement()
                    .timeout(SDK_SETTLE_TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS, timeoutScheduler)
                    // Ignore the state itself
                    .ignoreElement()
                    // Suppress timeout
                    .onErrorComplete()
                    .doOnSubscribe(
                        SettleWaitDisconnector(mgr)
                    )
            } else {
                Logger2.debug(LogScope.HW43_SDK, "No SDK to settle; settle immediately")
                Completable.complete()
            }
        }
    }

    companion object {
        private const val SDK_SETTLE_TIMEOUT_SECONDS = 3

        /**
         * Callable replacement for the static authorization wipe; it can be read from anywhere but
         * only assigned inside this class.
         */
        var clearAllInversAuthData: () -> Unit = { InversBluetoothDevice.clearDeviceAuthorizationData() }
            private set
    }

    private object SettledStatePredicate : Predicate<ConnectionState> {
        override fun test(t: ConnectionState) = isIdleState(t)

        private inline fun isIdleState(it: ConnectionState) =
            it == ConnectionState.Disconnected
    }

    /**
     * Issues the disconnect when the settle wait is subscribed, so the state stream being filtered
     * is already observed when disconnecting begins.
     */
    private class SettleWaitDisconnector(private val manager: Hw43VehicleConnectionManager) :
        Consumer<Disposable> {
        override fun accept(it: Disposable) {
            logAndDisconnect(it)
        }

        private fun logAndDisconnect(it: Disposable) {
            Logger2.debug(
                LogScope.HW43_SDK,
                "Waiting until SDK settles in ${ConnectionState.Disconnected} state"
            )
            manager.disconnect()
        }
    }
}
