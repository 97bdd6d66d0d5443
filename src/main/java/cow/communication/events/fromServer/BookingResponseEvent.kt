/*
 * Incoming response for one vin, carrying a booking, package info and errors. Callers read errors
 * through getErrors, which returns an empty list when none were given.
 */
package cow.communication.events.fromServer

import alvarix.error.ErrorDto
import alvarix.vehicle.VehiclePackageInfoDto
import cow.rental.BookingDto

data class BookingResponseEvent(
    val vin: String,
    private val errors: List<ErrorDto>?,
    val bookingDto: BookingDto?,
    val packageInfoDto: VehiclePackageInfoDto?
) : Incoming {
    fun getErrors(): List<ErrorDto> = errors ?: emptyList()
}
