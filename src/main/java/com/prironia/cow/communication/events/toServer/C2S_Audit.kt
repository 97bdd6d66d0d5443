/*
 * Builds an outgoing audit event with a message, an AuditLevel and the hardware version, plus
 * optional details, numeric metrics and VIN.
 */
package com.prironia.cow.communication.events.toServer

import androidx.annotation.Keep
import com.prironia.cow.communication.events.EventType
import com.prironia.cow.util.audit.AuditLevel

/**
 * The client id, token and correlation id go to C2S_BaseEvent; their fields here are
 * JVM-transient, so serializers that skip transient fields leave them out.
 */
@Keep
data class C2S_Audit(
    @Transient override val mqttClientId: String,
    @Transient override val jwt: String,
    private val hardwareVersion: String,
    private val message: String,
    private val level: AuditLevel,
    @Transient override val usageCorrelationId: String?,
    private val details: Map<String, String>?,
    private val metrics: Map<String, Long>?,
    private val vin: String?
) : C2S_BaseEvent(EventType.AUDIT, mqttClientId, jwt, usageCorrelationId)
