package reservation2

import app.reservation2.ReservationMapper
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

/**
 * Maps reservation DTOs to reserved vehicles. A DTO whose hardware version or build series cannot
 * be resolved yields no vehicle.
 */
object ReservedVehicleMapper {
    fun mapReservations(
        location: Location,
        reservationDtos: List<ReservationDto>,
        allBuildSeries: AllBuildSeries
    ): List<ReservedVehicle> =
        reservationDtos.mapNotNull {
            toReservedVehicle(location, it, allBuildSeries)
        }

    fun toReservedVehicle(
        location: Location, reservationDto: ReservationDto, allBuildSeries: AllBuildSeries
    ): ReservedVehicle? {
        // An unknown hardware version value drops the reservation, because the build series lookup
        // below needs it.
        val hardwareVersion = HardwareVersion.fromValue(reservationDto.vehicle.hardwareVersion) ?: return null
        // The build series is matched by id and hardware version together. No match also drops the
        // reservation.
        val buildSeries = allBuildSeries.findOneFromBuildSeriesIdAndHardwareVersion(
            reservationDto.vehicle.buildSeries,
            hardwareVersion
        ) ?: return null
        // The bare null, false and 0 arguments fill parameters this mapping has no data for.
        // Kotlin binds them by position, so they must stay in constructor order.
        return ReservedVehicle(
            vehicle = Vehicle(
                location = location,
                vin = reservationDto.vehicle.vin,
                numberPlate = reservationDto.vehicle.numberPlate,
                geoLocation = LatLng(reservationDto.vehicle.latitude, reservationDto.vehicle.longitude),
                street = reservationDto.reservationAddress,
                level = reservationDto.vehicle.fuel.toInt(),
                null,
                reservation = Reservation(
                    id = reservationDto.reservationId,
                    creationDate = reservationDto.creationDate,
                    endDate = reservationDto.reservationEndDate,
                    null,
                    deleted = false,
                    reservationType = ReservationMapper.createSpecialReservation(
                        reservationType = reservationDto.reservationType,
                        creationDate = reservationDto.creationDate,
                        reservationEndDate = reservationDto.reservationEndDate,
                        endTimeType = reservationDto.durationType,
                        selectedEndTimeToken = reservationDto.selectedOfferToken,
                        code = null
                    ),
                    rolloverPricePerMinute = reservationDto.rolloverPricePerMinute?.toDouble(),
                    rolloverMaximumTimeInMinutes = reservationDto.rolloverMaximumTimeInMinutes,
                    currency = reservationDto.currency,
                    rolloverStartDate = reservationDto.rolloverStartDate,
                    null,
                    null
                ),
                buildSeries = buildSeries,
                attrs = attributesOf(reservationDto.vehicle),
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
     * Holds only the child seat and bike rack flags, in that order. With neither flag set, the
     * list is empty.
     */
    private fun attributesOf(dto: OpenApiVehicleDto) = emptyList<VehicleAttrs>().toMutableList().apply {
        if (dto.childSeat) add(VehicleAttrs.CHILD_SEAT)
        if (dto.bikeRack) add(VehicleAttrs.BIKE_RACK)
    }
}
