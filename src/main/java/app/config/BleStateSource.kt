package app.config

import concurrency.Observable2
import trip.ble.ConnectionState

/**
 * Streams BLE connection state changes.
 */
interface BleStateSource {
    fun observe(): Observable2<ConnectionState>
}
