/*
 * Converts VehicleDto lists into CowVehicle lists and builds VehiclesDelta values, attaching a
 * CowReservation to the booked vehicle when booking data is present. buildVehiclesDelta decides
 * whether booking data applies, then calls getCowVehicleList, which VehicleListResponsesImpl also
 * calls directly for full lists. Both functions rely on withReservationToCowVehicle, which drops
 * any DTO lacking scaled coordinates.
 */
@file:JvmName("VehicleListResponsesImplKt")

package cow.vehiclelist.incoming

import alvarix.geo.GeoCoordinatesDto
import cow.BookingAndPricing
import cow.reservation.CowReservation
import cow.vehiclelist.CowVehicle
import cow.vehiclelist.VehicleDto
import cow.vehiclelist.VehiclesDelta

/**
 * Example: vehicles [A, B] with B booked give [B with reservation, A]. The booked entry is taken
 * from the booking itself, so it is added first even when it is absent from vehicles.
 */
internal fun getCowVehicleList(
    vehicles: List<VehicleDto>,
    bookingAndPricing: BookingAndPricing?
): List<CowVehicle> {

    val cowVehiclesList = mutableListOf<CowVehicle>()

    // Try to set reservation details to booked vehicle if such data exists
    bookingAndPricing?.run {
        booking.bookedVehicle?.let { bookedVehicle ->
            val reservation = CowReservation(
                bookedVehicle.vin,
                booking.startTimestamp,
                booking.expirationTimestamp,
                booking.bookingId,
                booking.reservationUUID,
                booking.extendable ?: false,
                booking.selectedOfferToken,
                booking.durationType,
                booking.reservationType,
                packageInfoDto,
                booking.rolloverStartTimestamp,
                booking.rolloverPricePerMinute,
                booking.rolloverMaximumTimeInMinutes,
                booking.currency,
                booking.bookedForDate,
                booking.bookedUntilDate
            )
            // A null here means the booked vehicle has no scaled coordinates, so it is left out
            // entirely.
            bookedVehicle.withReservationToCowVehicle(reservation)?.let { cowVehiclesList.add(it) }
        }
    }

    // Entries equal to the booked DTO are skipped so it does not appear twice; with no booking,
    // every entry passes the filter.
    vehicles.filter { it != bookingAndPricing?.booking?.bookedVehicle }
        .forEach { it.withReservationToCowVehicle()?.let { cowVehiclesList.add(it) } }

    return cowVehiclesList
}

internal fun buildVehiclesDelta(
    addedVehicles: List<VehicleDto>,
    removedVehicles: List<String>,
    bookingAndPricing: BookingAndPricing?
): VehiclesDelta = bookingAndPricing?.run {
    val addedVehiclesMutable = addedVehicles.toMutableList()
    val removedVehiclesMutable = removedVehicles.toMutableList()
    val bookedVin = booking.bookedVehicle.vin
    // Keeping the booked VIN out of the removals keeps the booked vehicle listed; remove drops
    // only its first occurrence. Example: removals [C, B] with B booked become [C].
    removedVehiclesMutable.remove(bookedVin)
    // Reservation details are only applied when the booked vehicle is among the added ones
    val vehiclesDelta = VehiclesDelta(
        getCowVehicleList(
            addedVehiclesMutable,
            addedVehicles.firstOrNull { dto -> dto.vin == bookedVin }
                ?.let { bookingAndPricing }),
        removedVehiclesMutable
    )
    vehiclesDelta
} ?: VehiclesDelta(getCowVehicleList(addedVehicles, null), removedVehicles)

/**
 * Returns null when geoCoordinatesScaled is null. Otherwise it copies the DTO's fields, rebuilds
 * the position as a GeoCoordinatesDto from latitude and longitude, and leaves the reservation null
 * unless one is passed.
 */
private fun VehicleDto.withReservationToCowVehicle(
    reservation: CowReservation? = null
): CowVehicle? {
    return geoCoordinatesScaled?.let {
        CowVehicle(
            vin,
            plate,
            getAttributes(),
            getFuelLevel(),
            locationIdAsLong(),
            buildSeries,
            fuelType,
            primaryColor,
            secondaryColor,
            GeoCoordinatesDto(it.latitude, it.longitude),
            getAddress(),
            transmission,
            rank,
            reservation,
            parkingId,
            imageUrl,
            hardwareVersion,
            driveMinutesPrice,
            macAddress,
            vehicleCode,
            stationId
        )
    }
}
