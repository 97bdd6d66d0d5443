/*
 * Turns vehicle and reservation transfer objects into the app's Vehicle and Reservation models.
 * The public list conversion runs each vehicle through a per-vehicle mapper. That mapper resolves
 * hardware version, fuel type and build series, and it drops the vehicle when any of them can't be
 * resolved. For an attached reservation it reuses toReservation, and shared helpers handle
 * epoch-millisecond timestamps, coordinates and attribute strings. The object keeps no state
 * beyond two attribute-string constants.
 */
package cow.common

import appconfig.AllBuildSeries
import com.google.android.gms.maps.model.LatLng
import alvarix.geo.GeoCoordinatesDto
import cow.reservation.CowReservation
import cow.vehiclelist.CowVehicle
import datetime.toSystemZone
import java.util.Collections
import java.util.Date
import java.util.Locale
import model.Location
import model.Vehicle
import model.VehicleAttrs
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import reservation.model.Reservation
import app.reservation2.createSpecialReservation
import vehicle.FuelType
import vehicle.HardwareVersion

object CowDtoConverter {
  private const val CHILD_SEAT = "CHILDSEAT"
  private const val BIKE_RACK = "BIKERACK"

  /**
   * Only the two known strings are recognised and other strings are ignored. A repeated string
   * still yields one entry, and the result is always ordered child seat then bike rack, e.g.
   * [BIKERACK, CHILDSEAT, ROOF] gives [CHILD_SEAT, BIKE_RACK].
   */
  private fun convertAttributes(attributes: List<String>): List<VehicleAttrs> {
    val converted = mutableListOf<VehicleAttrs>()
    if (CHILD_SEAT in attributes) {
      converted += VehicleAttrs.CHILD_SEAT
    }
    if (BIKE_RACK in attributes) {
      converted += VehicleAttrs.BIKE_RACK
    }
    return converted
  }

  fun convert(vehicleDtos: List<CowVehicle>, location: Location, allBuildSeries: AllBuildSeries): List<Vehicle> {
    // Vehicles whose mapping returns null are left out, so the result can be shorter than the
    // input, and the returned list is read-only.
    return Collections.unmodifiableList(vehicleDtos
        .mapNotNull { convert(it, location, allBuildSeries) })
  }

  fun toReservation(cowReservation: CowReservation): Reservation {
    val until = convert(cowReservation.expirationDate)
    val from = convert(cowReservation.reservationDate)
    // A rollover start of zero or below counts as absent, e.g. 0 gives null rather than the epoch
    // instant.
    val rolloverStart = cowReservation.rolloverStartDate?.takeIf { it > 0 }?.let { convert(it) }
    return Reservation(
        id = cowReservation.id,
        reservationDate = from,
        expirationDate = until,
        reservationUuid = cowReservation.reservationUuid,
        extendable = cowReservation.extendable,
        specialReservation = createSpecialReservation(cowReservation.reservationType, from, until,
            cowReservation.durationType, cowReservation.selectedOfferToken, cowReservation.vehiclePackageInfo),
        rolloverPricePerMinute = cowReservation.rolloverPricePerMinute,
        rolloverMaximumTimeInMinutes = cowReservation.rolloverMaximumTimeInMinutes,
        currency = cowReservation.currency,
        rolloverStartDate = rolloverStart,
        bookedForDate = cowReservation.bookedForDate?.let { convert(it) },
        bookedUntilDate = cowReservation.bookedUntilDate?.let { convert(it) })
  }

  private fun convert(cowVehicle: CowVehicle, location: Location, allBuildSeries: AllBuildSeries): Vehicle? {
    // Each ?: return null skips the whole vehicle: an unparsable hardware version, an unparsable
    // fuel type, a null build series id, or no build series matching both the id and the hardware
    // version.
    val hardwareVersion = HardwareVersion.fromString(cowVehicle.hardwareVersion) ?: return null
    val fuelType = FuelType.fromString(cowVehicle.fuelType) ?: return null
    val buildSeries = allBuildSeries.findOneFromBuildSeriesIdAndHardwareVersion(cowVehicle.buildSeries ?: return null,
        hardwareVersion) ?: return null
    return Vehicle(
        location = location,
        vin = cowVehicle.vin.trim().uppercase(Locale.US),
        numberPlate = cowVehicle.plate,
        coordinates = convert(cowVehicle.geoCoordinates),
        address = cowVehicle.address,
        fuelLevel = cowVehicle.fuelLevel,
        fuelType = fuelType,
        reservation = cowVehicle.reservation?.let { toReservation(it) },
        buildSeries = buildSeries,
        attributes = convertAttributes(cowVehicle.attributes),
        imageUrl = cowVehicle.imageUrl,
        hardwareVersion = hardwareVersion,
        driveMinutePrice = cowVehicle.driveMinutesPrice,
        parkingId = cowVehicle.parkingId,
        transmission = cowVehicle.transmission,
        rank = cowVehicle.rank,
        macAddress = cowVehicle.macAddress,
        vehicleCode = cowVehicle.vehicleCode,
        stationId = cowVehicle.stationId)
  }

  private fun convert(millis: Long): ZonedDateTime {
    // Reads the value as milliseconds since the epoch and places it in the device's default time
    // zone before toSystemZone is applied.
    return DateTimeUtils.toInstant(Date(millis)).atZone(ZoneId.systemDefault()).toSystemZone()
  }

  private fun convert(geoCoordinates: GeoCoordinatesDto): LatLng {
    return LatLng(geoCoordinates.latitude, geoCoordinates.longitude)
  }
}
