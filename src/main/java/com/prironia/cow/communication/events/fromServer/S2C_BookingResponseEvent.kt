package com.prironia.cow.communication.events.fromServer

import com.prironia.android.alvarix.error.ErrorDto
import com.prironia.cow.communication.events.ServerEvent
import com.prironia.cow.rental.BookingDto

/**
 * Errors stay private so callers read them only through getErrors, which never returns null.
 */
data class S2C_BookingResponseEvent(val vin: String,
                                    private val errors: List<ErrorDto>?,
                                    val bookingDto: BookingDto?) : ServerEvent() {

    // Use empty list instead of null. Null here has nearly same meaning like empty.
    fun getErrors(): List<ErrorDto> = errors ?: emptyList()
}
