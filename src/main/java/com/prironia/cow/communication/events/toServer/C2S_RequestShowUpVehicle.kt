/*
 * Builds a SHOW_UP_VEHICLE event for one VIN; the client id and token go to C2S_BaseEvent, with no
 * correlation id.
 */
package com.prironia.cow.communication.events.toServer

import androidx.annotation.Keep
import com.prironia.cow.communication.events.EventType

@Keep
data class C2S_RequestShowUpVehicle constructor(
    @Transient override val mqttClientId: String,
    @Transient override val jwt: String,
    private val locationId: Long?,
    private val vin: String,
) : C2S_BaseEvent(EventType.SHOW_UP_VEHICLE, mqttClientId, jwt)
