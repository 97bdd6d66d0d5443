package cow

import alvarix.vehicle.VehiclePackageInfoDto
import cow.rental.BookingDto

/**
 * The current booking with the package it was booked with, if any.
 */
data class BookingAndPricing(
    val booking: BookingDto,
    val packageInfoDto: VehiclePackageInfoDto?,
)
