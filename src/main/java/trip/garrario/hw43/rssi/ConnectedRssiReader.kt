/*
 * Opens a connection to the filtered device and reads its RSSI every 500 ms while the link is up,
 * turning each read into an RssiReading with source CONNECT. A failed connection attempt is
 * logged, then retried 250 ms later on the computation scheduler, with no limit on retries. A
 * failed read becomes a Lost or Error reading, so the polling keeps going. switchMap ties polling
 * to the current connection, and an empty optional produces no readings.
 */
package trip.garrario.hw43.rssi

import androidUtils.LogScope
import app.logging3.Logger2 as Logger
import ble.DeviceFilter
import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.RxBleConnection
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton
import rx.extensions.wrapWithOptional
import rx.model.Optional
import rx.model.toOptional
import java.util.concurrent.TimeUnit

@Singleton
class ConnectedRssiReader(
    private val bleClient: RxBleClient,
    private val computationScheduler: Scheduler
) {

    fun observeRssi(device: DeviceFilter): Observable<RssiReading> {
        return bleClient
            .getBleDevice(device.macAddress)
            .establishConnection(false)
            .map { it.toOptional() }
            .doOnSubscribe {
                Logger.info(LogScope.HW43_RSSI, "Establishing connection...")
            }
            .doOnError {
                Logger.error(LogScope.HW43_RSSI, "Failed to establish connection", it)
            }
            .doOnNext {
                Logger.info(LogScope.HW43_RSSI, "Connection established!")
            }
            .doFinally {
                // doFinally sits before retryWhen, so it logs "Disconnected" on every failed
                // attempt before the retry, as well as on dispose.
                logDisconnected()
            }
            .wrapWithOptional(Optional.empty())
            .retryWhen { errors ->
                errors.flatMap { Observable.timer(retryPeriod, TimeUnit.MILLISECONDS, computationScheduler) }
            }
            .switchMap { connection ->
                val value = connection.value
                // A null value is the empty optional; readings start only when an actual
                // connection is present.
                if (value != null) {
                    // Poll the RSSI of the open connection periodically
                    Observable.interval(0, readInterval, TimeUnit.MILLISECONDS, computationScheduler)
                        .switchMapSingle { value.readRssiOrError() }
                } else {
                    // With no connection there is nothing to poll, so this emits nothing until the
                    // next connection value.
                    Observable.empty()
                }
            }
    }

    /**
     * Errors are logged, then turned into a reading, so the single succeeds and the interval keeps
     * ticking. switchMapSingle drops a read that is still pending when the next 500 ms tick
     * arrives.
     */
    private fun RxBleConnection.readRssiOrError(): Single<RssiReading> {
        return readRssi()
            .map<RssiReading> { rssi ->
                RssiReading.Value(rssi, RssiReading.Value.Source.CONNECT)
            }
            .doOnError { throwable ->
                Logger.error(LogScope.HW43_RSSI, "Error while reading RSSI value", throwable)
            }
            .onErrorReturn { throwable ->
                throwable.toReading()
            }
    }

    /**
     * Disconnection maps to Lost(false), which tells it apart from the scan reader's timeout loss,
     * Lost(true).
     */
    private fun Throwable.toReading(): RssiReading {
        return when (this) {
            is BleDisconnectedException -> RssiReading.Lost(false)
            else -> RssiReading.Error(this)
        }
    }

    private fun logDisconnected() {
        Logger.info(LogScope.HW43_RSSI, "Disconnected")
    }

    companion object {
        /**
         * Milliseconds to wait before reconnecting after an error.
         */
        private const val retryPeriod = 250L

        /**
         * Milliseconds between RSSI reads; the first read happens right away.
         */
        private const val readInterval = 500L

    }

}
