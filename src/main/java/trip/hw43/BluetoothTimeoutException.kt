/*
 * An error carrying the ConnectionState seen when a Bluetooth connection timed out.
 */
package trip.hw43

import app.connection.state.ConnectionState

data class BluetoothTimeoutException(
  val connectionState: ConnectionState
) : RuntimeException("Bluetooth connection timed out with state $connectionState")
