/*
 * Holds one nullable BLE client handle in a mutable property for sharing.
 */
package trip.ble

import javax.inject.Singleton

@Singleton
class InRentalBleConnectionHandleRepository
{
	var handle: BleConnection.BleConnectionHandle? = null
}
