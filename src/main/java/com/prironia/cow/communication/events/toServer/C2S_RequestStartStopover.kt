/*
 * Client request to start a stopover; client id and token reach the base event, but their own
 * fields here are transient.
 */
package com.prironia.cow.communication.events.toServer

import androidx.annotation.Keep
import com.prironia.cow.communication.events.EventType
import kotlin.jvm.Transient

@Keep
data class C2S_RequestStartStopover(
    @field:Transient
    override val mqttClientId: String,
    @field:Transient
    override val jwt: String
) : C2S_BaseEvent(EventType.REQUEST_START_STOPOVER, mqttClientId, jwt)
