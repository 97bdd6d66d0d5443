/*
 * States a reconnect countdown can emit, including the seconds left while reconnecting.
 */
package trip.reconnect

sealed class ReconnectState {
    object IdleState : ReconnectState()
    object ActiveState : ReconnectState()
    object SuspendedState : ReconnectState()
    data class Reconnecting(val remainingTimeSeconds: Int) : ReconnectState()
}
