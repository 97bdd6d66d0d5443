/*
 * Builds a REQUEST_PERMISSION_TOKEN event; the client id, token and correlation id are passed to
 * C2S_BaseEvent.
 */
package com.prironia.cow.communication.events.toServer

import androidx.annotation.Keep
import com.prironia.cow.communication.events.EventType

@Keep
data class C2S_RequestPermissionToken constructor(
    @Transient override val mqttClientId: String,
    @Transient override val jwt: String,
    private val bmwSdkDeviceId: String?,

    @Transient override val usageCorrelationId: String?
) : C2S_BaseEvent(EventType.REQUEST_PERMISSION_TOKEN, mqttClientId, jwt, usageCorrelationId)
