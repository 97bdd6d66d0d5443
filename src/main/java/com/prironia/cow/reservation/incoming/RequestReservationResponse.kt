/*
 * Reservation reply: success holds the booked CowReservation, and failure holds the vin and the
 * ErrorDto list that the service converts with toCowError.
 */
package com.prironia.cow.reservation.incoming

import com.prironia.android.alvarix.error.ErrorDto
import com.prironia.cow.reservation.CowReservation

internal sealed class RequestReservationResponse {
    data class RequestReservationSuccess(val reservation: CowReservation) : RequestReservationResponse()
    data class RequestReservationFailed(val vin: String, val errors: List<ErrorDto>) : RequestReservationResponse()
}
