/*
 * Shared base for outgoing events: it reads Clock.timeInMilliseconds once, when the event is
 * built, and hands it with the client id to ServerEvent, while holding the event type, token and
 * correlation id.
 */
package com.prironia.cow.communication.events.toServer

import androidx.annotation.Keep
import com.prironia.android.alvarix.util.Clock
import com.prironia.cow.communication.events.EventType
import com.prironia.cow.communication.events.ServerEvent

@Keep
abstract class C2S_BaseEvent protected constructor(
    @Transient val eventType: EventType,
    @Transient override val mqttClientId: String,
    open val jwt: String,
    open val usageCorrelationId: String? = null
) : ServerEvent(Clock.timeInMilliseconds, mqttClientId), Outgoing
