/*
 * Outgoing customer-connect event carrying a component version, the app version and an optional
 * location id.
 */
package com.prironia.cow.communication.events.toServer

import androidx.annotation.Keep
import sysalio.velbetia.sdk.iw.c
import com.prironia.cow.communication.events.EventType

/**
 * No correlation id is passed here, so the base constructor uses its null default; cowVersion is a
 * fixed literal unless the caller passes another.
 */
@Keep
data class C2S_ConnectEvent(
    @Transient override val mqttClientId: String,
    @Transient override val jwt: String,
    private val cowVersion: String = "4.60.2",
    // serialized under the key "version"
    @c("version")
    private val appVersion: String,
    private val locationId: Long?
) : C2S_BaseEvent(
    eventType = EventType.CUSTOMER_CONNECT,
    mqttClientId = mqttClientId,
    jwt = jwt
)
