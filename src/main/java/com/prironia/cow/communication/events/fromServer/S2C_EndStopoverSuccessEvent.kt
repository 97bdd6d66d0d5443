/*
 * Server event confirming a stopover was ended; it carries nothing beyond its event type.
 */
package com.prironia.cow.communication.events.fromServer

import com.prironia.cow.communication.events.EventType
import com.prironia.cow.communication.events.ServerEvent

class S2C_EndStopoverSuccessEvent : ServerEvent(EventType.END_STOPOVER_SUCCESS)
