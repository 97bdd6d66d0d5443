package vehicle.connectivity

import de.sysalio.odm.techonlysdk.blesdk.internal.vehicle.access.ConnectivityState

/**
 * A connectivity state the SDK passes to its listener, with the error that led to it, if any.
 */
data class ConnectionUpdate(val state: ConnectivityState, val error: Throwable?) {
    companion object {
        @JvmStatic
        fun of(state: ConnectivityState) = ConnectionUpdate(state, null)

        @JvmStatic
        fun ofError(state: ConnectivityState, error: Throwable) = ConnectionUpdate(state, error)
    }
}
