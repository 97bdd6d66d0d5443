/*
 * Server event confirming a stopover was started; only its event type tells it apart.
 */
package com.prironia.cow.communication.events.fromServer

import com.prironia.cow.communication.events.EventType
import com.prironia.cow.communication.events.ServerEvent

class S2C_StartStopoverSuccessEvent : ServerEvent(EventType.START_STOPOVER_SUCCESS)
