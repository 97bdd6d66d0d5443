package app.config

import io.reactivex.rxjava3.core.Observable as Observable2
import trip.ble.ConnectionState

/**
 * Streams BLE connection state changes.
 */
interface BleStateSource {
    fun observe(): Observable2<ConnectionState>
}
