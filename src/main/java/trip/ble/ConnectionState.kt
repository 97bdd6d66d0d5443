/*
 * Closed set of BLE connection states, so a when over ConnectionState can be exhaustive without an
 * else branch. Most states are singleton objects with fixed toString labels. ScanThrottled and
 * Error are data classes carrying a value. WaitingState groups the two waiting states, so one `is
 * WaitingState` check matches either of them.
 */
package trip.ble

sealed interface ConnectionState {

    sealed interface WaitingState : ConnectionState {
        /**
         * retryInMs is a delay in milliseconds before scanning may be retried.
         */
        data class ScanThrottled(
            val retryInMs: Long
        ) : WaitingState

        /**
         * Its label "Waiting.Unknown" differs from the object name, so logs will not match a
         * search by name.
         */
        object WaitingUnknown : WaitingState {
            override fun toString(): String = "Waiting.Unknown"
        }
    }

    object Unsupported : ConnectionState {
        override fun toString(): String = "Unsupported"
    }

    object Disconnected : ConnectionState {
        override fun toString(): String = "Disconnected"
    }

    object Connecting : ConnectionState {
        override fun toString(): String = "Connecting"
    }

    object AwaitingAuthorization : ConnectionState {
        override fun toString(): String = "AwaitingAuthorization"
    }

    object Connected : ConnectionState {
        override fun toString(): String = "Connected"
    }

    object Disconnecting : ConnectionState {
        override fun toString(): String = "Disconnecting"
    }

    object Searching : ConnectionState {
        override fun toString(): String = "Searching"
    }

    object Finalized : ConnectionState {
        override fun toString(): String = "Finalized"
    }

    /**
     * As a data class, two Error states are equal only when their throwables are equal.
     */
    data class Error(val throwable: Throwable) : ConnectionState
}
