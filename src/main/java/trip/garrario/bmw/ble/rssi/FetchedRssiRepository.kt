package trip.garrario.bmw.ble.rssi

import inject.Provides

@Provides
class FetchedRssiRepository {
    /**
     * Null until a reading arrives, or when the SDK yields no value.
     */
    var rssi: Int? = null
}
