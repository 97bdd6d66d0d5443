/*
 * Holds one vehicle's listing data as a single immutable value: identity, fuel, colours, position,
 * an optional reservation and an optional per-minute drive price.
 */
package cow.vehiclelist

import alvarix.geo.GeoCoordinatesDto

import cow.reservation.CowReservation

/**
 * As a data class, two instances are equal only when all twenty-one properties compare equal.
 */
data class CowVehicle(
        val vin: String,
        val plate: String,
        val attributes: List<String>,
        val fuelLevel: Int,
        val locationId: Long,
        val buildSeries: String?,
        val fuelType: String?,
        val primaryColor: String?,
        val secondaryColor: String?,
        val geoCoordinates: GeoCoordinatesDto,
        val address: String,
        val transmission: String?,
        val rank: Int?,
        val reservation: CowReservation?,
        val parkingId: String?,
        val imageUrl: String?,
        val hardwareVersion: String,
        val driveMinutesPrice: DriveMinutePrice?,
        val macAddress: String?,
        val vehicleCode: String?,
        val stationId: String?
)
