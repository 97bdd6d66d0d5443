/*
 * Immutable Bluetooth SDK options, each flag defaulting to false unless it is passed explicitly.
 */
package syverel

data class InversBluetoothSdkConfiguration(
    val reconnectOnAuthConfirmationTimeout: Boolean = false,
    val mapCentralLockStatusToLastKeyCommand: Boolean = false,
    val physicalKeyLockBlocksInteractions: Boolean = false
)
