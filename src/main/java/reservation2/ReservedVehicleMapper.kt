/*
 * Converts reservation DTOs into ReservedVehicle models that wrap a Vehicle with its Reservation.
 * Each DTO first has its hardware version parsed and its build series looked up, and a DTO fails
 * to map if either step gives nothing. The batch mapper drops those failures, and every vehicle it
 * builds shares the one Location passed in. Fields the DTO does not carry get fixed values: nulls,
 * false, 0, a non-extendable reservation and rentability forced to true.
 */
package reservation2

import app.reservation2.createSpecialReservation
import appconfig.AllBuildSeries
import com.google.android.gms.maps.model.LatLng
import model.Location
import model.Vehicle
import model.VehicleAttrs
import reservation.core.dto.OpenApiVehicleDto
import reservation.core.dto.ReservationDto
import reservation.model.Reservation
import reservation.model.ReservedVehicle
import vehicle.HardwareVersion

object ReservedVehicleMapper {
    fun mapReservations(
        location: Location,
        reservationDtos: List<ReservationDto>,
        allBuildSeries: AllBuildSeries
    ): List<ReservedVehicle> =
        reservationDtos.mapNotNull {
            // mapNotNull drops DTOs that return null, so a list of three DTOs with one unknown
            // hardware version yields two vehicles and no error.
            toReservedVehicle(location, it, allBuildSeries)
        }

    fun toReservedVehicle(
        location: Location, reservationDto: ReservationDto, allBuildSeries: AllBuildSeries
    ): ReservedVehicle? {
        // Parsing must come first, because the build-series lookup below needs the parsed version
        // and not the raw string.
        val hardwareVersion = HardwareVersion.fromString(reservationDto.vehicle.hardwareVersion) ?: return null
        // A build series is matched on both the series id and the hardware version, so a known id
        // paired with an unmatched version still returns null.
        val buildSeries = allBuildSeries.findOneFromBuildSeriesIdAndHardwareVersion(
            reservationDto.vehicle.buildSeries,
            hardwareVersion
        ) ?: return null
        // Named and positional arguments are mixed, so each bare null, false or 0 must stay in its
        // exact slot in the Vehicle and Reservation constructors.
        return ReservedVehicle(
            vehicle = Vehicle(
                location = location,
                vin = reservationDto.vehicle.vin,
                numberPlate = reservationDto.vehicle.numberPlate,
                coordinates = LatLng(reservationDto.vehicle.latitude, reservationDto.vehicle.longitude),
                address = reservationDto.reservationAddress,
                fuelLevel = reservationDto.vehicle.fuel.toInt(),
                null,
                reservation = Reservation(
                    id = reservationDto.reservationId,
                    reservationDate = reservationDto.creationDate,
                    expirationDate = reservationDto.reservationEndDate,
                    null,
                    extendable = false,
                    specialReservation = createSpecialReservation(
                        reservationType = reservationDto.reservationType,
                        reservationDateIso = reservationDto.creationDate,
                        expirationDateIso = reservationDto.reservationEndDate,
                        durationType = reservationDto.durationType,
                        selectedOfferToken = reservationDto.selectedOfferToken,
                        vehiclePackageInfo = null
                    ),
                    rolloverPricePerMinute = reservationDto.rolloverPricePerMinute?.toDouble(),
                    rolloverMaximumTimeInMinutes = reservationDto.rolloverMaximumTimeInMinutes,
                    currency = reservationDto.currency,
                    rolloverStartDate = reservationDto.rolloverStartDate,
                    null,
                    null
                ),
                buildSeries = buildSeries,
                attributes = attributesOf(reservationDto.vehicle),
                null,
                hardwareVersion = hardwareVersion,
                driveMinutePrice = reservationDto.vehicle.driveMinutePrice,
                null,
                transmission = reservationDto.vehicle.transmission,
                null,
                false,
                null,
                null,
                0,
                null,
                // A reserved vehicle is always rentable
                Vehicle.RentabilityData(true, null, null)
            )
        )
    }

    /**
     * Attributes are added in a fixed order: childSeat and bikeRack both true gives [CHILD_SEAT,
     * BIKE_RACK], and both false gives an empty list.
     */
    private fun attributesOf(dto: OpenApiVehicleDto) = emptyList<VehicleAttrs>().toMutableList().apply {
        if (dto.childSeat) add(VehicleAttrs.CHILD_SEAT)
        if (dto.bikeRack) add(VehicleAttrs.BIKE_RACK)
    }
}
