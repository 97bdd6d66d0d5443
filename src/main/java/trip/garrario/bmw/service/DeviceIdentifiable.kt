/*
 * Contract for objects that expose a read-only deviceId string.
 */
package trip.garrario.bmw.service

interface DeviceIdentifiable {

    val deviceId: String
}
