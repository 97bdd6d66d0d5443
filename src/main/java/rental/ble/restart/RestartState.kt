/*
 * Two singleton states, Idle and Restarting, that BleRestartInteractor emits through its
 * restartStates stream.
 */
package rental.ble.restart

sealed class RestartState {
    object Idle : RestartState()
    object Restarting : RestartState()
}
