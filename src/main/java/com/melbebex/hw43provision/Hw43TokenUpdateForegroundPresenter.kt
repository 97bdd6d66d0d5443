/*
 * Keeps the current SDK device's BLE authorization checked while the app is in the foreground. It
 * follows the SDK repository and re-subscribes to authorization updates whenever the device
 * changes. Each update is checked against that device, and the result is logged as accepted or
 * rejected. onForeground and onBackground share the single subscription field, and onBackground
 * disposes it to stop all listening.
 */
package com.melbebex.hw43provision

import androidUtils.LogScope
import injection.factories.BluetoothAuthProvider as DeviceAuthorizationSource
import bluetooth.sdk.InversBluetoothDevice
import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import javax.inject.Singleton
import io.reactivex.rxjava3.disposables.Disposable
import lifecycle.AppLifecycleListener
import app.logging3.Logger2
import rx.observers.subscribeStrictly as subscribeStrict
import singletons.InversBluetoothSdkRepository
import tuples.PairFactory

@Singleton
class Hw43TokenUpdateForegroundPresenter(
    private val deviceAuthData: DeviceAuthorizationSource,
    private val inversBluetoothSdkRepository: InversBluetoothSdkRepository
) : AppLifecycleListener {

    private var subscription: Disposable? = null

    override fun onBackground() {
        // Disposing cuts the switchMap chain, which fires doOnDispose on the inner authorization
        // stream and logs that listening stopped.
        subscription?.dispose()
        subscription = null
    }

    override fun onForeground() {
        subscription = inversBluetoothSdkRepository.observeSdk()
            .switchMap {
                // Takes the first component of the SDK emission; when the device is null,
                // switchMap drops any earlier authorization stream and emits nothing until a
                // device appears.
                val (device) = it
                if (device != null) {
                    deviceAuthData.observeAuthorization()
                        .doOnSubscribe(StartListeningLogger::logStarted)
                        .doOnDispose(::logStoppedListening)
                        .map(TokenPairMapper(device))
                } else {
                    Observable.empty()
                }
            }
            .subscribeStrict(
                onNext = {
                    val (device, authData) = it

                    if (!device.checkAuthorization(authData)) {
                        Logger2.error(LogScope.HW43_TOKEN, "BLE token has been rejected")
                    } else {
                        Logger2.debug(LogScope.HW43_TOKEN, "BLE token has been updated")
                    }
                }
            )
    }

    /**
     * Pairs each authorization update with the device captured when the inner stream was built, so
     * the subscriber checks it against that same device.
     */
    private class TokenPairMapper(
        private val device: InversBluetoothDevice
    ) : Function<DeviceAuthorizationData, Pair<InversBluetoothDevice, DeviceAuthorizationData>> {

        override fun apply(it: DeviceAuthorizationData) = PairFactory.create(device, it)
    }

    //region LoggerHelpers
    companion object {

        private inline fun logStoppedListening() {
            Logger2.debug(LogScope.HW43_TOKEN, "Stopped listening to BLE token updates")
        }
    }

    private object StartListeningLogger {
        inline fun logStarted(ignored: Disposable) {
            Logger2.debug(LogScope.HW43_TOKEN, "Started listening to BLE token updates")
        }
    }
    //endregion
}
