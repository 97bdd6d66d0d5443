/*
 * Shared holder of the latest polled RSSI, null before any reading.
 */
package trip.garrario.bmw.ble.rssi

import javax.inject.Singleton

@Singleton
class FetchedRssiRepository {
    var rssi: Int? = null
}
