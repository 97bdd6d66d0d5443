/*
 * Outgoing cancel event tagged EventType.CANCEL_START_RENTAL, with an optional reason.
 */
package com.prironia.cow.communication.events.toServer

import androidx.annotation.Keep
import com.prironia.cow.communication.events.EventType

/**
 * The remaining fields are a nullable snapshot of BLE state: connection state, whether advertising
 * is on, per-action execution states and RSSI.
 */
@Keep
data class C2S_CancelGarraRioEvent(
    @Transient override val mqttClientId: String,
    @Transient override val jwt: String,
    private val reason: String?,
    @Transient override val usageCorrelationId: String?,
    private val bleConnectionState: String?,
    private val isAdvertisingBle: Boolean?,
    private val bmwActionExecutionState: Map<String, String>?,
    private val rssi: Int?
) : C2S_BaseEvent(EventType.CANCEL_START_RENTAL, mqttClientId, jwt, usageCorrelationId)
