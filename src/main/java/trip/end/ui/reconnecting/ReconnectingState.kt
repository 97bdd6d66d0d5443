/*
 * Sealed states for the reconnection banner: hidden, reconnected, or connecting with a countdown
 * or failure.
 */
package trip.end.ui.reconnecting

sealed class ReconnectingState {
    sealed class ConnectingState : ReconnectingState() {
        data class Reconnecting(val remainingTimeSeconds: Int) : ConnectingState()
        object FailedState : ConnectingState()
    }
    object HiddenState : ReconnectingState()
    object ReconnectedState : ReconnectingState()
}
