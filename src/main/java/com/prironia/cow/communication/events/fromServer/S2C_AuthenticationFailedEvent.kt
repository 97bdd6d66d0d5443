/*
 * Server event carrying an authentication failure reason, which may be null.
 */
package com.prironia.cow.communication.events.fromServer

import com.prironia.cow.communication.events.ServerEvent
import com.prironia.cow.config.incoming.AuthenticationFailed

data class S2C_AuthenticationFailedEvent(val reason: AuthenticationFailed?)
    : ServerEvent()
