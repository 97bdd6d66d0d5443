package vehicle2

import io.reactivex.rxjava3.core.Observable
import rx.model.Optional
import trip.ble.BleConnection

/**
 * Data source for the ble connection.
 */
interface BleConnectionSource {

    fun isConnected(): Observable<Boolean>

    /**
     * Wrapped in Optional, so an emission can report that no device is connected.
     */
    fun getConnectedDevice(): Observable<Optional<BleConnection>>
}
