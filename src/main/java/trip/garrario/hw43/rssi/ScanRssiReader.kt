/*
 * Reports the filtered device's RSSI from BLE scan results and declares the device lost after 5
 * seconds without a result. switchMap replaces each result's pending timeout with the next
 * result's own, so Lost fires only after a silent gap. A scan error is emitted as an Error
 * reading, and the scan then stops. Events are converted to RssiReading only at the end.
 */
package trip.garrario.hw43.rssi

import androidUtils.LogScope
import app.logging3.Logger2 as Logger
import ble.DeviceFilter
import com.polidea.rxandroidble3.scan.ScanResult
import ble.scanBleDevices2
import com.polidea.rxandroidble3.RxBleClient
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Singleton
import java.util.concurrent.TimeUnit

@Singleton
class ScanRssiReader(
    private val bleClient: RxBleClient,
    private val computationScheduler: Scheduler,
) {
    fun observeRssi(device: DeviceFilter): Observable<RssiReading> {
        return scanDevice(device).map { it.toReading() }
    }

    private fun scanDevice(device: DeviceFilter): Observable<ScanEvent> {
        return bleClient
            .let { scanBleDevices2(it, device) }
            .map { ScanEvent.Found(it) as ScanEvent }
            .onErrorReturn { ScanEvent.Error(it) }
            .switchMap { event: ScanEvent ->
                if (event is ScanEvent.Found) emitWithTimeoutOf(event)
                else Observable.just(event)
            }
    }

    // Emits the event, then reports a timeout unless a newer event replaces this stream first
    private fun emitWithTimeoutOf(value: ScanEvent): Observable<ScanEvent> {
        // For example, with results at 0 s and 3 s, the first timer is dropped at 3 s, and Lost
        // arrives at 8 s if no further result comes.
        val timeout = Observable.just(ScanEvent.TimeoutEvent)
            .delay(timeoutInSeconds, TimeUnit.SECONDS, computationScheduler)
            .doOnNext {
                Logger.warn(
                    LogScope.HW43_RSSI,
                    "$timeoutInSeconds seconds passed since last reading, device is considered lost"
                )
            }
        return Observable.just(value)
            .concatWith(timeout)
    }

    private sealed class ScanEvent {
        data class Found(val scanResult: ScanResult) : ScanEvent()
        data class Error(val throwable: Throwable) : ScanEvent()
        object TimeoutEvent : ScanEvent()
        object IdleEvent : ScanEvent()

        fun toReading(): RssiReading {
            return when (this) {
                is Found -> RssiReading.Value(scanResult.rssi, RssiReading.Value.Source.SCAN)
                // A timeout yields Lost with lostDueToTimeout true.
                TimeoutEvent -> RssiReading.Lost(lostDueToTimeout = true)
                is Error -> RssiReading.Error(throwable)
                IdleEvent -> RssiReading.IdleReading
            }
        }
    }

    private companion object {

        /**
         * Seconds without a scan result before the device counts as lost.
         */
        const val timeoutInSeconds = 5L
    }
}
