/*
 * Turns the stream of connection states into scan actions. invoke watches whether BLE may be used
 * and, while it may, runs scanWhenDevicePresent. That method scans only while characteristicsReady
 * is null, and it reports the first advertisement whose name matches deviceName as a found device.
 * Scan errors pass through withErrorHandling, which turns some of them into actions, before the
 * retry operator sees them. When BLE becomes unusable, switchMap disposes the scan and
 * SetFoundDevice(null) is emitted. The same recursiveState is subscribed to twice: once for the
 * permission flag and once for device presence.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux.creators

import android.os.ParcelUuid
import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.exceptions.BleScanException
import com.polidea.rxandroidble3.scan.ScanFilter
import com.polidea.rxandroidble3.scan.ScanSettings
import com.melbebex.invers.bluetooth.connection.internal.model.ScanThrottlingState
import com.melbebex.invers.bluetooth.connection.internal.model.deviceInformationServiceUuid
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionAction
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionStateMachineState
import com.melbebex.invers.bluetooth.connection.internal.toBleDeviceInfo
import com.melbebex.invers.bluetooth.error.FatalConnectionException
import com.melbebex.invers.bluetooth.error.TimedRetryException
import com.melbebex.invers.bluetooth.internal.clock.Clock
import device.LogTag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.logging3.LogScope2 as LogScope
import app.logging3.Logger2 as Logger
import app.retry2.retryObservableWithDelay
import java.util.concurrent.TimeUnit

/**
 * Scans for the device while BLE can be used and no device is present.
 * Emits nothing while a device is present and stops scanning when BLE can't be used.
 */
internal class DeviceScanCreator(
        private val rxBleClient: RxBleClient,
        private val clock: Clock,
        private val ioScheduler: Scheduler,
        private val timerScheduler: Scheduler,
        private val deviceName: String
) : (Observable<ConnectionStateMachineState>) -> Observable<ConnectionAction> {

        /**
         * switchMap disposes the running scan whenever presence changes. Because of
         * distinctUntilChanged and take(1), a new scan starts only when presence turns false
         * again. A match that leaves characteristicsReady null does not start another scan.
         */
        private fun scanWhenDevicePresent(devicePresentObservable: Observable<Boolean>): Observable<ConnectionAction> {
                // observeOn moves the switchMap body, and so the scan subscription, onto
                // ioScheduler.
                return devicePresentObservable.observeOn(ioScheduler)
                        .distinctUntilChanged()
                        .switchMap { devicePresent: Boolean ->
                                if (devicePresent) {
                                        // This completes at once, so nothing is emitted while a
                                        // device is present; switchMap has already dropped any
                                        // scan started while it was absent.
                                        Observable.empty<ConnectionAction>()
                                } else {
                                        val settings = ScanSettings.Builder()
                                                .setScanMode(2)
                                                .build()

                                        // filter for the device information service so that other devices' advertisements are skipped
                                        val filter1 = ParcelUuid(deviceInformationServiceUuid)

                                        // Only advertisements carrying the device information
                                        // service UUID reach the name filter below.
                                        val scanFilter = ScanFilter.Builder().setServiceUuid(filter1).build()

                                        // A null advertised name never equals deviceName, so such
                                        // results are dropped. take(1) ends the scan after the
                                        // first match. startWithItem emits NoThrottling before the
                                        // scan is subscribed, which clears a Throttled state once
                                        // scanning resumes after a retry.
                                        rxBleClient.scanBleDevices(settings, scanFilter)
                                                .doOnSubscribe { Logger.info(scanTag, "Scanning for device with name $deviceName started") }
                                                .filter { it.scanRecord.deviceName == deviceName }
                                                .take(1)
                                                .doOnNext { Logger.info(scanTag, "Found a suitable device! RSSI: ${it.rssi}") }
                                                .map<ConnectionAction> { result -> ConnectionAction.SetFoundDevice(result.bleDevice.toBleDeviceInfo()) }
                                                .startWithItem(ConnectionAction.ScanThrottlingStateChanged(ScanThrottlingState.NoThrottling))
                                }
                        }
        }

        override fun invoke(recursiveState: Observable<ConnectionStateMachineState>): Observable<ConnectionAction> {
                // distinctUntilChanged lets switchMap restart scanning only when the permission
                // flips, not on every state.
                return recursiveState.map { it.canUseBle() }
                        .distinctUntilChanged()
                        .switchMap { scanPermitted ->
                                if (scanPermitted) {
                                        val devicePresentObservable = recursiveState.map { it.characteristicsReady != null }

                                        // Errors are converted before the retry. Fatal reasons
                                        // become an ErrorOccurred item and the stream then
                                        // completes without an error, so scanning stays stopped
                                        // until the permission flips again.
                                        scanWhenDevicePresent(devicePresentObservable)
                                                .withErrorHandling(clock)
                                                .retryObservableWithDelay(1L, TimeUnit.SECONDS, timerScheduler)
                                } else {
                                        Logger.info(scanTag, "Scanning not possible, stopping scans (if there are any)")
                                        // Clears the found device when scanning is not permitted.
                                        // The final distinctUntilChanged drops any action equal to
                                        // the one just emitted.
                                        Observable.just<ConnectionAction>(ConnectionAction.SetFoundDevice(null))
                                }
                        }
                        .distinctUntilChanged()
        }

        companion object {
                private val scanTag = LogScope("SEARCH_FOR_DEVICE", LogTag.CONNECTION)
                /**
                 * 30000 ms, used as the throttle delay when the exception suggests no retry date.
                 */
                val scanTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(30)

                //Whether all preconditions for scanning are met
                private fun ConnectionStateMachineState.canUseBle(): Boolean {
                        // All three must hold; a null authData alone blocks scanning.
                        return bleReady && authData != null && connectionExpected
                }

                private fun Observable<ConnectionAction>.withErrorHandling(clock: Clock): Observable<ConnectionAction> {
                        // Every error is logged first. Exceptions other than the listed
                        // BleScanException reasons are passed on unchanged.
                        return onErrorResumeNext { exception: Throwable ->
                                Logger.error(scanTag, "Error occurred during scanning", exception)
                                when (exception) {
                                        is BleScanException -> {
                                                when (exception.reason) {
                                                        // Each of these reasons is wrapped with its reason
                                                        // code in ScanFatalException and emitted as an
                                                        // action rather than as an error.
                                                        6, 8, 9 -> {
                                                                //Scanning can't continue in these cases, so send error.
                                                                Observable.just<ConnectionAction>(ConnectionAction.ErrorOccurred(
                                                                        FatalConnectionException.ScanFatalException(exception.reason)
                                                                ))
                                                        }
                                                        // scan throttled
                                                        2147483646 -> {
                                                                // The delay is the suggested retry time minus now,
                                                                // in ms. For example, a suggestion 5000 ms ahead
                                                                // gives 5000 + 1500 = 6500. A suggestion already in
                                                                // the past gives a negative delay, so the total is
                                                                // below 1500.
                                                                val delay = exception.retryDateSuggestion?.let {
                                                                        it.time.minus(clock.currentTime())
                                                                } ?: scanTimeoutMillis

                                                                // Bluetooth scanning throttled, wait and try again
                                                                val extraMillisAfterThrottle = 1500L
                                                                Logger.warning(scanTag, "Scan throttled! Will resume scanning after ${delay + extraMillisAfterThrottle} ms")
                                                                val delayMillisAfterThrottle = delay + extraMillisAfterThrottle
                                                                // Throttled is emitted first so the state shows the
                                                                // wait. The error that follows carries the same
                                                                // delay in TimedRetryException and ends this
                                                                // subscription, leaving the next step to the retry
                                                                // operator.
                                                                Observable.just<ConnectionAction>(
                                                                        ConnectionAction.ScanThrottlingStateChanged(ScanThrottlingState.Throttled(delayMillisAfterThrottle))
                                                                ).concatWith(Observable.error<ConnectionAction>(TimedRetryException(exception, delayMillisAfterThrottle, TimeUnit.MILLISECONDS)))

                                                        }
                                                        else -> Observable.error<ConnectionAction>(exception)
                                                }
                                        }
                                        else -> Observable.error<ConnectionAction>(exception)
                                }
                        }
                }
        }
}
