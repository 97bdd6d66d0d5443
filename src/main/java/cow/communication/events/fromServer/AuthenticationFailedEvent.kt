/*
 * Incoming event carrying the authentication failure reason, which may be null.
 */
package cow.communication.events.fromServer

import cow.config.incoming.AuthenticationFailed

data class AuthenticationFailedEvent(val reason: AuthenticationFailed?) : Incoming
