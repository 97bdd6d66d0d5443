/*
 * Singleton slot for the current preconnection BLE handle, where null means no handle is held.
 */
package trip.garrario.bmw.preparation.preconnect

import javax.inject.Singleton
import trip.ble.BleConnection

@Singleton
class PreconnectionHandleHolder {
    var handle: BleConnection.BleConnectionHandle? = null
}
