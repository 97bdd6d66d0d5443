/*
 * Client event telling the server that ending a stopover failed, with an optional reason; client
 * id and token go to the base event.
 */
package com.prironia.cow.communication.events.toServer

import androidx.annotation.Keep
import com.prironia.cow.communication.events.EventType
import kotlin.jvm.Transient

@Keep
data class C2S_EndStopoverFailureEvent(
    @field:Transient
    override val mqttClientId: String,
    @field:Transient
    override val jwt: String,
    private val reason: String?
) : C2S_BaseEvent(EventType.END_STOPOVER_FAILURE, mqttClientId, jwt)
