package connectivity

/**
 * Represents the state of connectivity of the device
 */
sealed class ConnectivityState2 {
    object Connected : ConnectivityState2()

    sealed class Disconnected : ConnectivityState2() {
        object Offline : Disconnected()
        object AirplaneMode : Disconnected()
    }
}
