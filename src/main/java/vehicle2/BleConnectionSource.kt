package vehicle2

import io.reactivex.rxjava3.core.Observable as o_2
import rx.model.Optional
import trip.ble.BleConnection

/**
 * Data source for the ble connection.
 */
interface BleConnectionSource {

    fun isConnected(): o_2<Boolean>

    /**
     * Wrapped in Optional, so an emission can report that no device is connected.
     */
    fun getConnectedDevice(): o_2<Optional<BleConnection>>
}
