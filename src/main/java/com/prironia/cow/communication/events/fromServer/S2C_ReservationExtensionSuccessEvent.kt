/*
 * Server event for a successful reservation extension, carrying the reservation UUID, its start
 * and expiration timestamps, and whether it is extendable.
 */
package com.prironia.cow.communication.events.fromServer

import com.prironia.cow.communication.events.ServerEvent

/**
 * Because this is a data class, two events with equal fields compare as equal.
 */
data class S2C_ReservationExtensionSuccessEvent(val reservationUUID: String,
                                                val startTimestamp: Long,
                                                val expirationTimestamp: Long,
                                                val extendable: Boolean
) : ServerEvent()
