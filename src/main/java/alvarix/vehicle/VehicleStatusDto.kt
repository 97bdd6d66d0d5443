/*
 * Holds one snapshot of a vehicle's reported state: a timestamp and VIN, then doors, windows,
 * lights, locks, ignition, mileage, fuel, charging and position. Nullable fields may be null when
 * a value is absent, while the immobilizer, ignition, business-area, lock, connection, security
 * and unlock-engine flags must always be given.
 */
package alvarix.vehicle

import androidx.annotation.Keep
import alvarix.geo.GeoCoordinatesDto

/**
 * Keep stops code shrinking from removing or renaming this class. Only
 * hadEngineTurnedOnDuringRental has a default (null), so callers may leave it out.
 */
@Keep
data class VehicleStatusDto(
    val timestamp: Long,
    val vin: String,
    val doorDriverOpen: Boolean?,
    val doorPassengerOpen: Boolean?,
    val doorDriverRearOpen:Boolean?,
    val doorPassengerRearOpen:Boolean?,
    val doorRearOpen: Boolean?,
    val windowDriverOpen: Boolean?,
    val windowPassengerOpen:Boolean?,
    val windowDriverRearOpen:Boolean?,
    val windowPassengerRearOpen:Boolean?,
    val sunroofOpen: Boolean?,
    val lightOn: Boolean?,
    val handbrakePulled: Boolean?,
    val immobilizerOn: Boolean,
    val ignitionOn: Boolean,
    val inBusinessArea: Boolean,
    val locked: Boolean,
    val connected: Boolean,
    val mileageKm: Int?,
    val fuellevel: Int?,
    val chargingCablePlugged: Boolean?,
    val charging: Boolean?,
    val secured: Boolean,
    val allowUnlockEngine: Boolean,
    val driving: Boolean?,
    val windowRearOpen: Boolean?,
    val convertibleRoofOpen: Boolean?,
    val geoCoordinate: GeoCoordinatesDto?,
    val inEvParkingSpot: Boolean?,
    val isGearInWrongPosition: Boolean?,
    val isWelroNiaEnabled: Boolean?,
    val atStationState: AtStationState?,
    val missingSyveFenCriteriaDto: MissingSyveFenCriteriaDto?,
    val keyless: Boolean?,
    val hadEngineTurnedOnDuringRental: Boolean? = null,
)
