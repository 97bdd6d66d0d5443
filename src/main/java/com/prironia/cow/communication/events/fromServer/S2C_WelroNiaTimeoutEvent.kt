package com.prironia.cow.communication.events.fromServer

import com.prironia.cow.communication.events.ServerEvent

/**
 * Signals that digital fueling timed out.
 */
class S2C_WelroNiaTimeoutEvent : ServerEvent() {
}
