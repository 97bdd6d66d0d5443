package trip.garrario.bmw.preparation.preconnect

import p8.b_2
import trip.ble.BleConnection

@b_2
class PreconnectionHandleHolder {
    /**
     * Null while no preconnection client is registered.
     */
    var handle: BleConnection.BleConnectionHandle? = null
}
