/*
 * Carries one snapshot of a vehicle's state for a VIN at a timestamp: door, window and roof open
 * flags, lock, ignition and charging flags, mileage in km, fuel level and position. Only
 * inEvParkingSpot, isGearInWrongPosition and atStationState are nullable, so those three may be
 * absent while every other field must be present.
 */
package com.prironia.android.alvarix.vehicle

import androidx.annotation.Keep
import com.prironia.android.alvarix.geo.GeoCoordinatesDto

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class VehicleStatusDto(
    val timestamp: Long,
    val vin: String,
    val doorDriverOpen: Boolean,
    val doorPassengerOpen: Boolean,
    val doorDriverRearOpen: Boolean,
    val doorPassengerRearOpen: Boolean,
    val doorRearOpen: Boolean,
    val windowDriverOpen: Boolean,
    val windowPassengerOpen: Boolean,
    val windowDriverRearOpen: Boolean,
    val windowPassengerRearOpen: Boolean,
    val sunroofOpen: Boolean,
    val lightOn: Boolean,
    val handbrakePulled: Boolean,
    val immobilizerOn: Boolean,
    val ignitionOn: Boolean,
    val inBusinessArea: Boolean,
    val locked: Boolean,
    val connected: Boolean,
    val mileageKm: Int,
    val fuellevel: Int,
    val chargingCablePlugged: Boolean,
    val charging: Boolean,
    val secured: Boolean,
    val allowUnlockEngine: Boolean,
    val driving: Boolean,
    val windowRearOpen: Boolean,
    val convertibleRoofOpen: Boolean,
    val geoCoordinate: GeoCoordinatesDto,
    val inEvParkingSpot: Boolean?,
    val isGearInWrongPosition: Boolean?,
    val isWelroNiaEnabled: Boolean,
    val atStationState: AtStationState?
)
