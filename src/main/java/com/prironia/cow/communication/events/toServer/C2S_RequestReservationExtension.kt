/*
 * Builds a REQUEST_RESERVATION_EXTENSION event that names the reservation, offer and payment
 * profile UUIDs; no usage correlation id is passed to C2S_BaseEvent.
 */
package com.prironia.cow.communication.events.toServer

import androidx.annotation.Keep
import com.prironia.cow.communication.events.EventType

@Keep
data class C2S_RequestReservationExtension constructor(
    @Transient override val mqttClientId: String,
    @Transient override val jwt: String,
    val reservationUUID: String,
    val offerUuid: String,
    val paymentProfileUuid: String,
) : C2S_BaseEvent(EventType.REQUEST_RESERVATION_EXTENSION, mqttClientId, jwt)
