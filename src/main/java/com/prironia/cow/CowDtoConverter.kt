/*
 * Converts COW vehicle and reservation DTOs into app models. The list convert passes each vehicle
 * through the private extension and drops any whose hardware version, fuel type or build series
 * cannot be resolved. It returns a read-only list. A reservation nested in a vehicle goes through
 * toReservation, which turns epoch millis into zoned times in the system zone.
 */
package com.prironia.cow

import sysalio.velbetia.sdk.util.normalized
import sysalio.velbetia.sdk.wa0.a
import com.prironia.android.alvarix.geo.GeoCoordinatesDto
import com.prironia.appconfig.AllBuildSeries
import com.prironia.cow.reservation.CowReservation
import com.prironia.cow.vehiclelist.CowVehicle
import com.prironia.maps.model.LatLng
import com.prironia.model.Location
import com.prironia.model.Vehicle
import com.prironia.model.VehicleAttrs
import com.prironia.reservation.model.Reservation
import com.prironia.vehicle.FuelType
import com.prironia.vehicle.HardwareVersion
import java.util.Collections
import java.util.Date
import java.util.Locale
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

object CowDtoConverter {

    /**
     * Attribute strings are matched exactly, including case.
     */
    private const val CHILD_SEAT = "CHILDSEAT"
    private const val BIKE_RACK = "BIKERACK"

    /**
     * Returns null as soon as any of the three lookups fails; the list convert drops those
     * vehicles.
     */
    private fun CowVehicle.convert(location: Location, allBuildSeries: AllBuildSeries): Vehicle? {
        val rawHwV = HardwareVersion.fromDtoValue(this.hardwareVersion) ?: return null
        val rawFuel = FuelType.fromDtoValue(this.fuelType) ?: return null
        val rawBuild = allBuildSeries.findOneFromStringOrNull(this.buildSeries) ?: return null
        // The VIN is trimmed and uppercased with Locale.US, so " wba123 " becomes "WBA123"
        // whatever the device locale.
        return Vehicle(
                location = location,
                vin = this.vin.trim().uppercase(Locale.US),
                plate = this.plate,
                buildSeriesCode = rawBuild,
                defaultLocation = convert(this.geoCoordinates),
                district = this.address,
                charging = this.fuelLevel,
                fuel = rawFuel,
                reservation = this.reservation?.let { toReservation(it) },
                vehicleNumber = this.vehicleCode,
                macAddress = this.macAddress,
                imageUrl = this.imageUrl,
                hardwareVersion = rawHwV,
                parkingId = this.parkingId,
                driveMinutePrice = this.driveMinutesPrice,
                features = convertAttributes(this.attributes),
                transmissionType = this.transmission,
                rank = this.rank,
                stationId = this.stationId
        )
    }

    /**
     * The output order is fixed, child seat before bike rack, whatever the input order. Unknown
     * strings are ignored, and duplicates add only one entry.
     */
    private fun convertAttributes(attributes: List<String>): List<VehicleAttrs> {
        return mutableListOf<VehicleAttrs>().apply {
            if (attributes.contains(CHILD_SEAT)) add(VehicleAttrs.CHILD_SEAT)
            if (attributes.contains(BIKE_RACK)) add(VehicleAttrs.BIKE_RACK)
        }
    }

    /**
     * Reservation and expiration dates are always converted. The booked dates stay null when
     * absent.
     */
    fun toReservation(cowReservation: CowReservation) = Reservation(
            id = cowReservation.id,
            reservationDate = convert(cowReservation.reservationDate),
            endDate = convert(cowReservation.expirationDate),
            reservationId = cowReservation.reservationUuid,
            isExtendable = cowReservation.extendable,
            prebooking = PrebookingJwtConverter.convert(cowReservation.selectedOfferToken),
            durationType = cowReservation.durationType,
            reservationType = cowReservation.reservationType,
            bookedForDate = cowReservation.bookedForDate?.let { convert(it) },
            bookedUntilDate = cowReservation.bookedUntilDate?.let { convert(it) }
    )

    /**
     * The result depends on the device's default time zone at call time.
     */
    private fun convert(millis: Long): ZonedDateTime = a.b(Date(millis))
            .atZone(ZoneId.systemDefault())
            .normalized()

    private fun convert(geoCoordinates: GeoCoordinatesDto) = LatLng(geoCoordinates.latitude, geoCoordinates.longitude)

    fun convert(vehicleDtos: List<CowVehicle>, location: Location, allBuildSeries: AllBuildSeries): List<Vehicle> {
        val vehicles = vehicleDtos.mapNotNull {
            it.convert(location, allBuildSeries)
        }
        // The list is wrapped read-only; an empty input or all-dropped vehicles give an empty
        // list.
        return Collections.unmodifiableList(vehicles)
    }
}
