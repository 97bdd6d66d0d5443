/*
 * Supplies a stream of RSSI readings for one device, choosing between a fixed repeating value, an
 * idle marker and live readings. observeRssi follows the Bluetooth client state, and switchMap
 * cancels the previous inner stream on each state change, so live readings run only while the
 * client is READY. Live readings come from the scan reader until BleScanErrorFilter matches a scan
 * error, then from the connected reader. When mockedData.isActive is set, they come from the
 * connected reader alone.
 */
package app.rssi

import ble.DeviceFilter
import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.exceptions.BleScanException
import app.config.VehicleActionStatus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import trip.garrario.hw43.rssi.ConnectedRssiReader
import trip.garrario.hw43.rssi.RssiReading
import trip.garrario.hw43.rssi.ScanRssiReader

@Singleton
class DeviceRssiSource(
    private val bleClient: RxBleClient,
    private val scanSignalStrengthProvider: ScanRssiReader,
    private val connectSignalStrengthProvider: ConnectedRssiReader,
    private val mockedData: VehicleActionStatus,
    private val computationScheduler: Scheduler
) {


    private fun readingsForDevice(device: DeviceFilter): Observable<RssiReading> {
        if(mockedData.isActive){
            return connectSignalStrengthProvider.observeRssi(device)
        }
        // takeUntil passes the matching error reading downstream and then completes the scan
        // stream, which makes concatWith subscribe to connected readings; if no such reading
        // appears, the connected reader is subscribed only after the scan stream completes.
        return scanSignalStrengthProvider.observeRssi(device)
            .takeUntil(BleScanErrorFilter)
            .concatWith(
                connectSignalStrengthProvider.observeRssi(device)
            )
    }

    fun observeRssi(device: DeviceFilter): Observable<RssiReading> {
        val mock = mockedData.retryCount
        // If we have mock data, use the constant stream
        if (mock != null) {
            // A non-null retryCount bypasses Bluetooth entirely: the value is emitted as a SCAN
            // reading at once and then every second on computationScheduler, e.g. a count of 5
            // gives Value(5, SCAN) at 0 s, 1 s, 2 s and onward.
            return Observable.interval(0, 1, TimeUnit.SECONDS, computationScheduler) // Emit every second
                .map<RssiReading> { RssiReading.Value(mock, RssiReading.Value.Source.SCAN) }
        }

        // startWithItem treats the current state as the first event, so a subscriber gets readings
        // or IdleReading without waiting for a change; any state other than READY yields a single
        // IdleReading.
        return bleClient.observeStateChanges()
            .startWithItem(bleClient.state)
            .switchMap { state ->
                when (state) {
                    RxBleClient.State.READY -> readingsForDevice(device)
                    else -> Observable.just<RssiReading>(RssiReading.IdleReading)
                }
            }

    }

    /**
     * Matches only Error readings whose throwable is a BleScanException with the reason code
     * compared below; every other reading returns false, and scanning continues.
     */
    private object BleScanErrorFilter : Predicate<RssiReading> {
        override fun test(reading: RssiReading) = reading.isScanFailure()

        private fun RssiReading.isScanFailure(): Boolean {
            val error = this as? RssiReading.Error ?: return false
            val throwable = error.throwable
            return (throwable as? BleScanException)?.reason == 2147483646
        }
    }
}
