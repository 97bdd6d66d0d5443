/*
 * Incoming event carrying a booking and its vehicle package info; either may be null.
 */
package cow.communication.events.fromServer

import alvarix.vehicle.VehiclePackageInfoDto
import cow.rental.BookingDto

data class BookingEvent(
    val booking: BookingDto?,
    val packageInfoDto: VehiclePackageInfoDto?
) : Incoming
