/*
 * Turns an authentication-failure event into a ConnectionFailedReason and reports it through the
 * shared ConnectionCallback.
 */
package com.prironia.cow.config.incoming

import com.prironia.cow.communication.events.fromServer.S2C_AuthenticationFailedEvent
import com.prironia.cow.connection.ConnectionCallback

class ConfigResponses(private val connectionCallback: ConnectionCallback) {

    fun connectionNotAuthenticated(event: S2C_AuthenticationFailedEvent) {
        val reason: ConnectionFailedReason
        // TOKEN_EXPIRED collapses into TOKEN_INVALID, so this path never sends TOKEN_EXPIRED;
        // UNDEFINED and UNKNOWN_DRIVER both become NOT_AUTHORIZED.
        when (event.reason) {
            AuthenticationFailed.TOKEN_EXPIRED, AuthenticationFailed.TOKEN_INVALID -> {
                reason = ConnectionFailedReason.TOKEN_INVALID
            }
            else -> {
                reason = ConnectionFailedReason.NOT_AUTHORIZED
            }
        }
        connectionCallback.connectionFailed(reason)
    }
}
