package trip.ble

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import rx.model.Optional

/**
 * Manages the BLE connection
 */
interface BleConnection
{
    /**
     * Observable of the connection state
     */
    fun observeState(): Observable<ConnectionState>

    /**
     * Disconnects the BLE
     */
    fun disconnect()

    /**
     * RSSI value of the BLE connection
     */
    fun observeRssi(): Single<Optional<Int>>

    /**
     * Current state of BLE connection
     */
    fun getCurrentState(): ConnectionState

    /**
     * Registers a client of the BLE connection, described by clientName, and returns its handle
     */
    fun registerClient(clientName: String): BleConnectionHandle

    // Returned by registerClient; deactivate affects only the client this handle represents.
    interface BleConnectionHandle
    {
        /**
         * Deactivates the client that is represented by this handle.
         */
        fun deactivate()
    }
}
