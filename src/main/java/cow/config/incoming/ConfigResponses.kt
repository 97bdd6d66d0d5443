/*
 * Turns a server authentication failure into a connection failure on the shared
 * ConnectionCallback, folding four rejection reasons into two outcomes.
 */
package cow.config.incoming

import cow.communication.events.fromServer.AuthenticationFailedEvent
import cow.connection.ConnectionCallback

class ConfigResponses(private val connectionCallback: ConnectionCallback) {
    fun connectionNotAuthenticated(event: AuthenticationFailedEvent) {
        // An expired token is reported as TOKEN_INVALID, not TOKEN_EXPIRED. An unknown driver, an
        // undefined reason or a null reason all become NOT_AUTHORIZED.
        when (event.reason) {
            AuthenticationFailed.TOKEN_EXPIRED,
            AuthenticationFailed.TOKEN_INVALID -> {
                val reason = ConnectionFailedReason.TOKEN_INVALID
                connectionCallback.connectionFailed(reason)
            }
            AuthenticationFailed.UNKNOWN_DRIVER,
            AuthenticationFailed.UNDEFINED,
            null -> {
                val reason = ConnectionFailedReason.NOT_AUTHORIZED
                connectionCallback.connectionFailed(reason)
            }
        }
    }
}
