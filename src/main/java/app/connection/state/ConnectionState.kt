/*
 * Sealed set of connection states, implemented by the nested objects and the Awaiting, Connecting
 * and Searching types in this package. Each singleton overrides toString to print its plain name,
 * and ConnectionError carries a FatalConnectionException.
 */
package app.connection.state

import com.melbebex.invers.bluetooth.error.FatalConnectionException

sealed interface ConnectionState {
    object NoConnection : ConnectionState {
        override fun toString() = "NoConnection"
    }
    object ConnectionActive : ConnectionState {
        override fun toString() = "ConnectionActive"
    }
    object Destroyed : ConnectionState {
        override fun toString() = "Destroyed"
    }
    data class  ConnectionError(val error: FatalConnectionException) : ConnectionState
}
