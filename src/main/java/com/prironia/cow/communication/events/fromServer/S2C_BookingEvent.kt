/*
 * Server event wrapping a booking that may be null.
 */
package com.prironia.cow.communication.events.fromServer

import com.prironia.cow.communication.events.ServerEvent
import com.prironia.cow.rental.BookingDto

data class S2C_BookingEvent(val booking: BookingDto?) : ServerEvent()
