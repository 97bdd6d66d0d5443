/*
 * Outgoing event recording that a fueling PIN was shown for one vin and device id.
 */
package com.prironia.cow.communication.events.toServer

import androidx.annotation.Keep
import com.prironia.cow.communication.events.EventType

/**
 * No correlation id is passed, so C2S_BaseEvent keeps its null default.
 */
@Keep
data class C2S_FuelingPinShown(
    @Transient override val mqttClientId: String,
    @Transient override val jwt: String,
    private val vin: String,
    private val deviceId: String
) : C2S_BaseEvent(EventType.FUELING_PIN_SHOWN, mqttClientId, jwt)
