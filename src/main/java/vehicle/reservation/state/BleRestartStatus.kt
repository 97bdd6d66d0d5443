/*
 * Sealed status for a BLE restart, whose one defined case is Unavailable.
 */
package vehicle.reservation.state

sealed class BleRestartStatus {
    object Unavailable : BleRestartStatus()
}
