/*
 * Exposes an Observable stream of BLE ConnectionState values.
 */
package app.config

import io.reactivex.rxjava3.core.Observable
import trip.ble.ConnectionState

interface BleStateSource {
    fun observe(): Observable<ConnectionState>
}
