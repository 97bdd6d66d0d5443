/*
 * Turns reservation DTOs into Vehicle models that carry a Reservation, and turns a Vehicle back
 * into a CreateReservationRequest. The list overload sends each DTO through the single-DTO convert
 * with the same Location.
 */
package com.prironia.communication.api.authenticated.dto.reservation

import com.prironia.communication.api.openapi.dto.DtoConverter
import com.prironia.communication.api.openapi.dto.OpenApiVehicleDto
import com.prironia.maps.model.LatLng
import com.prironia.model.Location
import com.prironia.model.Reservation
import com.prironia.model.Vehicle
import com.prironia.model.VehicleAttrs

/**
 * Converts current reservation DTO to Vehicle
 */
object ReservationConverter {
    /**
     * Builds the Vehicle by position, so the argument order must match Vehicle.Builder's
     * parameters. Slots with no source in the DTO get null. Fuel is passed through toInt. The
     * Reservation gets null as its fourth argument and false as its fifth.
     */
    @JvmStatic
    fun convert(location: Location, reservationDto: ReservationDto): Vehicle {
        return Vehicle.Builder(
            reservationDto.vehicle.vin,
            LatLng(
                reservationDto.vehicle.latitude,
                reservationDto.vehicle.longitude
            ),
            location,
            DtoConverter.convert(reservationDto.vehicle.buildSeries),
            reservationDto.vehicle.numberPlate,
            reservationDto.reservationAddress,
            null,
            DtoConverter.convert(reservationDto.vehicle.engineType),
            null,
            null,
            reservationDto.vehicle.fuel.toInt(),
            Reservation(
                reservationDto.reservationId,
                reservationDto.creationDate,
                reservationDto.reservationEndDate,
                null,
                false
            ),
            null,
            convertAttributes(reservationDto.vehicle),
            Vehicle.HardwareVersion.fromString(reservationDto.vehicle.hardwareVersion),
            reservationDto.vehicle.driveMinutePrice,
            null,
        ).build()
    }

    /**
     * Adds CHILD_SEAT, then BIKE_RACK, once for each flag that is set. A vehicle with neither flag
     * yields an empty list.
     */
    private fun convertAttributes(vehicle: OpenApiVehicleDto): List<VehicleAttrs> {
        val attributes = mutableListOf<VehicleAttrs>()
        if (vehicle.childSeat) {
            attributes.add(VehicleAttrs.CHILD_SEAT)
        }
        if (vehicle.bikeRack) {
            attributes.add(VehicleAttrs.BIKE_RACK)
        }
        return attributes
    }

    /**
     * Only the VIN and the coordinates go into the request.
     */
    @JvmStatic
    fun convert(vehicle: Vehicle): CreateReservationRequest {
        return CreateReservationRequest(vehicle.vin, vehicle.coordinates.latitude, vehicle.coordinates.longitude)
    }

    /**
     * Order is kept, and an empty list yields an empty list.
     */
    @JvmStatic
    fun convert(location: Location, reservationDtos: List<ReservationDto>): List<Vehicle> {
        return reservationDtos.map { reservation ->
            convert(location, reservation)
        }
    }
}
