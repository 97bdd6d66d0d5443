package trip.garrario.bmw.preparation.preconnect

import javax.inject.Singleton as b_2
import trip.ble.BleConnection

@b_2
class PreconnectionHandleHolder {
    /**
     * Null while no preconnection client is registered.
     */
    var handle: BleConnection.BleConnectionHandle? = null
}
