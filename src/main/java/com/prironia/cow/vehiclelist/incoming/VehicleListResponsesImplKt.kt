/*
 * Converts vehicle DTOs into CowVehicle lists, tagging the booked vehicle with a reservation built
 * from the booking when one is given. buildVehiclesDelta shapes a delta around the booking and
 * passes the conversion to getCowVehicleList. getCowVehicleList in turn calls
 * withReservationToCowVehicle for each vehicle, which skips any vehicle without coordinates.
 */
package com.prironia.cow.vehiclelist.incoming

import com.prironia.android.alvarix.geo.GeoCoordinatesDto
import com.prironia.cow.rental.BookingDto
import com.prironia.cow.reservation.CowReservation
import com.prironia.cow.vehiclelist.CowVehicle
import com.prironia.cow.vehiclelist.VehicleDto
import com.prironia.cow.vehiclelist.VehiclesDelta

internal fun buildVehiclesDelta(addedVehicles: List<VehicleDto>, removedVehicles: List<String>, booking: BookingDto?): VehiclesDelta {

    // With a booking, the booked vehicle is never reported as removed, and its reservation
    // is only attached when the booked vehicle is among the added vehicles

    val filteredAdded = ArrayList<VehicleDto>(addedVehicles)
    // Copies the removed list so that removing the booked VIN does not change the caller's list.
    val filteredRemoved = ArrayList<String>(removedVehicles)

    if (booking != null) {

        val bookedCarVin = booking.bookedVehicle.vin
        // remove drops only the first match, so removed [A, B] with booked VIN A becomes [B].
        filteredRemoved.remove(bookedCarVin)

        val isBookedCarPresentInAdded = addedVehicles.firstOrNull { it.vin == bookedCarVin } != null

        return VehiclesDelta(
                added = getCowVehicleList(filteredAdded, booking.takeIf { isBookedCarPresentInAdded }),
                removedVins = filteredRemoved
        )
    }

    return VehiclesDelta(
            added = getCowVehicleList(addedVehicles, null),
            removedVins = removedVehicles
    )
}

internal fun getCowVehicleList(vehicles: List<VehicleDto>, booking: BookingDto?): List<CowVehicle> {
    val result = ArrayList<CowVehicle>()
    // With a booked vehicle, that vehicle goes first in the result; it is built from the booking's
    // own copy and carries the reservation.
    if (booking != null) {
        booking.bookedVehicle?.let { bookedVehicle ->
            val reservation = CowReservation(
                    bookedVehicleVin = bookedVehicle.vin,
                    startTimestamp = booking.startTimestamp,
                    endTimestamp = booking.expirationTimestamp,
                    bookingId = booking.bookingId,
                    reservationUUID = booking.reservationUUID,
                    isExtendable = booking.extendable ?: false,
                    selectedOfferToken = booking.selectedOfferToken,
                    selectedOfferDurationType = booking.durationType,
                    selectedOfferType = booking.reservationType,
                    bookedForDate = booking.bookedForDate,
                    bookedUntilDate = booking.bookedUntilDate
            )
            withReservationToCowVehicle(bookedVehicle, reservation)?.let {
                result.add(it)
            }
        }
    }
    // Skips list entries equal to the booked vehicle so it is not added a second time; with no
    // booking the comparison is against null and keeps every vehicle. Example: vehicles [X, B]
    // with booked vehicle B give [B with reservation, X].
    for (vehicle in vehicles.filter { it != booking?.bookedVehicle }) {
        withReservationToCowVehicle(vehicle)?.let {
            result.add(it)
        }
    }
    return result
}

private fun withReservationToCowVehicle(vehicle: VehicleDto, reservation: CowReservation? = null): CowVehicle? {
    // A vehicle without a geoCoordinate yields null and is left out by both loops of
    // getCowVehicleList.
    return if (vehicle.geoCoordinate == null) null else CowVehicle(
            vin = vehicle.vin,
            plate = vehicle.plate,
            typeId = vehicle.attributes,
            fuelLevel = vehicle.fuelLevel,
            locationId = vehicle.locationIdAsLong(),
            buildSeries = vehicle.buildSeries,
            fuelType = vehicle.fuelType,
            primaryColor = vehicle.primaryColor,
            secondaryColor = vehicle.secondaryColor,
            geoCoordinate = vehicle.geoCoordinate.let { GeoCoordinatesDto(it.latitude, it.longitude) },
            address = vehicle.address,
            transmission = vehicle.transmission,
            rank = vehicle.rank,
            reservation = reservation,
            parkingId = vehicle.parkingId,
            imageUrl = vehicle.imageUrl,
            hardwareVersion = vehicle.hardwareVersion,
            driveMinutesPrice = vehicle.driveMinutesPrice,
            macAddress = vehicle.macAddress,
            vehicleCode = vehicle.vehicleCode,
            stationId = vehicle.stationId
    )
}
