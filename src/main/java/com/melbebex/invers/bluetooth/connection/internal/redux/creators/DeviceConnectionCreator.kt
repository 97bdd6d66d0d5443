/*
 * Opens a BLE connection to whichever device the current state holds and reports it as
 * ConnectionSet(connection). When the device becomes absent, it emits ConnectionSet(null). The
 * device is taken from each state and deduplicated, then switchMap on the io scheduler disposes
 * the previous connection subscription whenever the device changes, which closes that connection.
 * A connection that does not arrive within 10 seconds times out. Errors are logged and turned into
 * actions instead of ending the stream: a denied connect permission is reported as fatal, and any
 * other failure clears the found device.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux.creators

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import app.logging3.LogScope2
import app.logging3.Logger2
import com.polidea.rxandroidble3.RxBleConnection
import com.melbebex.invers.bluetooth.connection.internal.BleDeviceInfo
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionAction
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionStateMachineState
import com.melbebex.invers.bluetooth.error.FatalConnectionException
import device.LogTag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import rx.model.Optional
import rx.model.toOptional

/**
 * Establish connection to a device and shutdown previously established connection when there is
 * no device.
 *
 * @property context used to check the Bluetooth connect permission
 * @property ioScheduler scheduler on which device changes are observed
 * @property timerScheduler used for the connection timeout
 */
internal class DeviceConnectionCreator(
    private val context: Context,
    private val ioScheduler: Scheduler,
    private val timerScheduler: Scheduler
) : (Observable<ConnectionStateMachineState>) -> Observable<ConnectionAction> {

    override fun invoke(recursiveState: Observable<ConnectionStateMachineState>): Observable<ConnectionAction> {
        return recursiveState
            .map(SuitableDeviceSelector::selectDevice)
            .distinctUntilChanged()
            .observeOn(ioScheduler)
            .switchMap { bleDeviceInfoOptional ->
                val bleDeviceInfo = bleDeviceInfoOptional.value
                if (bleDeviceInfo != null) {
                    Logger2.debug(
                            logger,
                            "Has suitable device with MAC: ${bleDeviceInfo.abbreviatedMac()}, proceeding to establish connection"
                        )
                    bleDeviceInfo.device
                        .establishConnection(false)
                        .doOnDispose { Logger2.debug(logger, "Connection severed") }
                        .doOnNext(ConnectionEstablishedLogger::logEstablished)
                        .map(ConnectionEstablishedMapper::toConnectedAction)
                        .timeout(
                            Observable.timer(10, TimeUnit.SECONDS, timerScheduler),
                            ConnectionLossWaiter::waitIndefinitely
                        )
                        .doOnError(ConnectionErrorLogger::logConnectionError)
                        .onErrorReturn(ConnectionErrorMapper(context)::toErrorAction)
                } else {
                    Logger2.debug(
                            logger,
                            "No suitable device, closing established connection if there is any",
                        )
                    // By this point switchMap has already disposed, and so closed, any previous
                    // connection.
                    Observable.just(ConnectionAction.ConnectionSet(null))
                }
            }
            .distinctUntilChanged()
    }

    private object SuitableDeviceSelector {

        fun selectDevice(state: ConnectionStateMachineState): Optional<BleDeviceInfo> {
            return state.device.toOptional()
        }
    }

    private object ConnectionEstablishedLogger {

        fun logEstablished(connection: RxBleConnection) {
            Logger2.debug(
                    logger,
                    "Connection established!"
                )
        }
    }

    private object ConnectionEstablishedMapper {

        fun toConnectedAction(connection: RxBleConnection): ConnectionAction {
            return ConnectionAction.ConnectionSet(connection)
        }
    }

    private object ConnectionLossWaiter {

        /**
         * The emitted action is ignored. Returning never() removes any timeout window after the
         * first item.
         */
        fun waitIndefinitely(it: ConnectionAction): Observable<Long> {
            return Observable.never()
        }
    }

    private object ConnectionErrorLogger {

        fun logConnectionError(throwable: Throwable) {
            // A TimeoutException here comes from the 10-second connection timer.
            if (throwable is TimeoutException) {
                Logger2.error(
                        logger,
                        "Timed out while waiting for established connection"
                    )
            } else {
                Logger2.error(
                        logger,
                        "Connection error has occurred",
                        throwable
                    )
            }
        }
    }

    private class ConnectionErrorMapper(private val context: Context) {

        fun toErrorAction(throwable: Throwable): ConnectionAction {
            return if (throwable is SecurityException) {
                // A SecurityException is treated as fatal only when the permission check confirms
                // BLUETOOTH_CONNECT is denied. Otherwise it gets the same recovery as other
                // errors.
                val permissionStatus = context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)
                if (permissionStatus == PackageManager.PERMISSION_DENIED) {
                    Logger2.error(
                            logger,
                            "Connection is not possible - ${Manifest.permission.BLUETOOTH_CONNECT} is denied"
                        )
                    ConnectionAction.ErrorOccurred(FatalConnectionException.ConnectPermissionMissing())
                } else {
                    // Clearing the found device makes the next state's device absent or different,
                    // which lets the stream react again.
                    ConnectionAction.SetFoundDevice(null)
                }
            } else {
                ConnectionAction.SetFoundDevice(null)
            }
        }
    }

    companion object {

        /**
         * Shared by the creator and all its helper objects.
         */
        private val logger: LogScope2 = LogScope2("CONNECT_TO_DEVICE", LogTag.BLUETOOTH)
    }
}
