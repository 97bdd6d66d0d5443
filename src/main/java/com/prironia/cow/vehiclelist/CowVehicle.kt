/*
 * Holds one vehicle's listing data as an immutable value: identifiers, fuel, position, appearance,
 * and an optional reservation and per-minute price. Nullable fields may be absent.
 */
package com.prironia.cow.vehiclelist

import com.prironia.android.alvarix.geo.GeoCoordinatesDto
import com.prironia.cow.reservation.CowReservation

/**
 * Being a data class, equals and hashCode compare every field, so two entries with the same vin
 * but different fuelLevel are unequal.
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
        val rank: Int,
        val reservation: CowReservation?,
        val parkingId: String?,
        val imageUrl: String?,
        val hardwareVersion: String,
        val driveMinutesPrice: DriveMinutePrice?,
        val macAddress: String?,
        val vehicleCode: String?,
        val stationId: String?
)
