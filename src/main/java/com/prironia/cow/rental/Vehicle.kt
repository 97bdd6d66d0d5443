/*
 * Holds the latest known state of one rental vehicle, built from several DTOs that callers push
 * in, and exposes read-only views that fall back to defaults when a DTO is absent. Status and key
 * card holder snapshots arrive through updateVehicleStateWithTimeStamps. It can drop stale
 * snapshots by timestamp, and it records whether the fueling-card-removed-with-ignition-off
 * condition held before and after each accepted update. An inner validator reads the same stored
 * status fields to list which SyveFenCriteria the current state fails. clear() resets the DTO
 * fields and vin but leaves vehiclePackageInfo, rentalStartTimestamp and the fueling flags as they
 * are.
 */
package com.prironia.cow.rental

import androidx.annotation.Keep
import com.prironia.android.alvarix.geo.GeoCoordinatesDto
import com.prironia.android.alvarix.vehicle.AtStationState
import com.prironia.android.alvarix.vehicle.VehicleCoreDto
import com.prironia.android.alvarix.vehicle.VehiclePackageInfoDto
import com.prironia.android.alvarix.vehicle.VehicleRentalState
import com.prironia.android.alvarix.vehicle.VehicleStatusDto

@Keep
class Vehicle {
    
    /**
     * Because the validator is an inner class, each call reads this Vehicle's current
     * vehicleStatus and keyCardHolderStatus, not a copy taken at construction.
     */
    private val syveFenCriteriaValidator = SyveFenCriteriaValidator()

    // For fueling state logic
    private var cardRemovedIgnOffOld: Boolean = false
    /**
     * Both flags are written only in updateVehicleStateWithTimeStamps. Old is set just before new
     * DTOs are stored and New just after, so together they describe the most recent accepted
     * update.
     */
    private var cardRemovedIgnOffNew: Boolean = false

    var vehicleRentalState: VehicleRentalState? = null
    private var vehicleStatus: VehicleStatusDto? = null
    private var keyCardHolderStatus: KeyCardHolderDto? = null
    var vehicleCoreDto: VehicleCoreDto? = null
    var vehiclePackageInfo: VehiclePackageInfoDto? = null
    // Fallback VIN used when no DTO provides one.
    private var vin: String? = null
    var rentalStartTimestamp: Long? = null

    fun setVehicleStatus(vehicleStatus: VehicleStatusDto?) {
        this.vehicleStatus = vehicleStatus
    }

    fun setKeyCardHolderStatus(keyCardHolderStatus: KeyCardHolderDto?) {
        this.keyCardHolderStatus = keyCardHolderStatus
    }

    fun setVin(vin: String?) {
        this.vin = vin
    }

    /**
     * True whenever nothing is stored yet, even if the new value is null. Otherwise it is true
     * only for a non-null value with a strictly newer timestamp: with stored 100, a new 100 gives
     * false, 101 gives true and null gives false.
     */
    private fun needToUpdateKeyCardHolderStatus(newKeyCardHolderStatus: KeyCardHolderDto?): Boolean =
            keyCardHolderStatus == null ||
                    newKeyCardHolderStatus != null && newKeyCardHolderStatus.timestamp > keyCardHolderStatus!!.timestamp

    /**
     * Same rule as for the key card holder. Equal timestamps count as stale, so a repeated
     * snapshot is ignored when checking is on.
     */
    private fun needToUpdateVehicleStatus(newVehicleStatus: VehicleStatusDto?): Boolean =
            vehicleStatus == null ||
                    newVehicleStatus != null && newVehicleStatus.timestamp > vehicleStatus!!.timestamp

    /**
     * The rental state becomes UNDEFINED rather than null. The fueling flags keep their values
     * until the next accepted update recomputes them.
     */
    fun clear() {
        keyCardHolderStatus = null
        vehicleCoreDto = null
        vehicleStatus = null
        vin = null
        vehicleRentalState = VehicleRentalState.UNDEFINED
    }

    /**
     * Returns a new empty list when no core DTO is stored, so callers never get null.
     */
    val attributes: List<String>
        get() = vehicleCoreDto?.attributes ?: ArrayList(0)

    val buildSeries: String?
        get() = vehicleCoreDto?.buildSeries

    /**
     * Builds a new GeoCoordinatesDto on each call from the status's geoCoordinate.
     */
    val coordinates: GeoCoordinatesDto?
        get() = vehicleStatus?.let { GeoCoordinatesDto(it.geoCoordinate.latitude, it.geoCoordinate.longitude) }

    /**
     * -1 when no status is stored; mileage below uses the same default.
     */
    val fuelLevel: Int
        get() = vehicleStatus?.fuellevel ?: -1

    val fuelType: String?
        get() = vehicleCoreDto?.fuelType

    val fuelingPin: String?
        get() = vehicleCoreDto?.fuelPin

    val locationId: Long?
        get() = vehicleCoreDto?.locationId

    val mileage: Int
        get() = vehicleStatus?.mileageKm ?: -1

    /**
     * Delegates to the inner validator, which returns an empty list when no status is stored.
     */
    fun getMissingSyveFenCriteria(withConnectedState: Boolean) = syveFenCriteriaValidator.getMissingSyveFenCriteria(withConnectedState)

    val numberplate: String?
        get() = vehicleCoreDto?.numberPlate

    val primaryColor: String?
        get() = vehicleCoreDto?.primaryColor

    val secondaryColor: String?
        get() = vehicleCoreDto?.secondaryColor

    // Only the first present DTO is asked for the VIN; the cached VIN is the fallback.
    val validVin: String?
        get() = when {
            // Only the first non-null DTO is asked. If the core DTO exists but its vin is null,
            // the cached vin is returned even when the status DTO carries one.
            vehicleCoreDto != null -> vehicleCoreDto?.vin
            vehicleStatus != null -> vehicleStatus?.vin
            else -> keyCardHolderStatus?.vin
        } ?: vin

    /**
     * 0 when no status is stored.
     */
    val vehicleStatusTimestamp: Long
        get() = vehicleStatus?.timestamp ?: 0

    val isAllowedUnlockEngine: Boolean
        get() = vehicleStatus?.allowUnlockEngine ?: false

    /**
     * These three stay nullable so that a missing status reads as unknown, whereas isLocked and
     * similar flags collapse it to false.
     */
    val isCharging: Boolean?
        get() = vehicleStatus?.charging

    val isChargingCablePlugged: Boolean?
        get() = vehicleStatus?.chargingCablePlugged

    val isConnected: Boolean?
        get() = vehicleStatus?.connected

    val isWelroNiaActive: Boolean
        get() = vehicleStatus?.isWelroNiaEnabled ?: false

    /**
     * True only when the last accepted update turned the condition from false to true. For
     * example, the card is in the holder before and is removed with ignition off after. A later
     * update with the same state makes Old true, so this turns false.
     */
    val isFuelingActive: Boolean
        get() = !cardRemovedIgnOffOld && cardRemovedIgnOffNew

    val isFuelingCardRemovedAndIgnitionOff: Boolean
        get() {
            val fuelingCardInHolder = keyCardHolderStatus?.fuelingCardInHolder
            // Any missing piece (status, holder DTO or a null fuelingCardInHolder) yields false,
            // not an unknown value.
            return vehicleStatus != null &&
                    keyCardHolderStatus != null &&
                    fuelingCardInHolder != null &&
                    !vehicleStatus!!.ignitionOn &&
                    !fuelingCardInHolder
        }

    val isIgnitionOn: Boolean
        get() = vehicleStatus?.ignitionOn ?: false

    val isImmobilizerOn: Boolean
        get() = vehicleStatus?.immobilizerOn ?: false

    val isLocked: Boolean
        get() = vehicleStatus?.locked ?: false

    val isSecured: Boolean
        get() = vehicleStatus?.secured ?: false

    fun updatePackageInfo(vehiclePackageInfo: VehiclePackageInfoDto?) {
        this.vehiclePackageInfo = vehiclePackageInfo
    }

    fun updateVehicleState(vehicleStatus: VehicleStatusDto?, keyCardHolderStatus: KeyCardHolderDto?) {
        // Both timestamp checks are off, so both stored DTOs are replaced, even by null.
        updateVehicleStateWithTimeStamps(vehicleStatus, false, keyCardHolderStatus, false)
    }

    fun updateVehicleStateWithTimeStamps(vehicleStatus: VehicleStatusDto?, checkVehicleStatusTimestamp: Boolean,
                                         keyCardHolderStatus: KeyCardHolderDto?, checkKeyCardHolderTimestamp: Boolean) {
        // With checking off the value is always taken. With checking on, needToUpdate decides.
        val updateKeyCardHolderStatus = !checkKeyCardHolderTimestamp || needToUpdateKeyCardHolderStatus(keyCardHolderStatus)
        val updateVehicleStatus = !checkVehicleStatusTimestamp || needToUpdateVehicleStatus(vehicleStatus)

        // When both snapshots are rejected, the fueling flags stay as they were, so
        // isFuelingActive keeps its previous result.
        if (!updateKeyCardHolderStatus && !updateVehicleStatus) {
            return
        }

        // This must run before the assignments below so that it captures the condition under the
        // previously stored DTOs.
        cardRemovedIgnOffOld = isFuelingCardRemovedAndIgnitionOff
        if (updateVehicleStatus) {
            this.vehicleStatus = vehicleStatus
        }
        if (updateKeyCardHolderStatus) {
            this.keyCardHolderStatus = keyCardHolderStatus
        }
        cardRemovedIgnOffNew = isFuelingCardRemovedAndIgnitionOff
    }

    private inner class SyveFenCriteriaValidator {

        fun getMissingSyveFenCriteria(withConnectedState: Boolean): List<SyveFenCriteria> {
            // Without a status nothing is reported, even if the key card holder DTO shows missing
            // items.
            val vehicleStatus = vehicleStatus ?: return emptyList()

            vehicleStatus.let {
                // When connection matters and the vehicle is disconnected, only DISCONNECTED is
                // returned and no other criterion is checked.
                if (!it.connected && withConnectedState) return listOf(SyveFenCriteria.DISCONNECTED)

                // Criteria are appended in this fixed order: station, doors, lights, holder items,
                // business area, windows, roofs, ignition, driving, gear, EV plug.
                val result = ArrayList<SyveFenCriteria>()
                vehicleStatus?.also { vehicle ->
                    if (vehicle.atStationState == AtStationState.OUT_OF_STATION) {
                        result.add(SyveFenCriteria.STATION)
                    }
                    if (vehicle.doorPassengerRearOpen) {
                        result.add(SyveFenCriteria.REAR_DOOR_RIGHT)
                    }
                    if (vehicle.doorDriverRearOpen) {
                        result.add(SyveFenCriteria.REAR_DOOR_LEFT)
                    }
                    if (vehicle.doorDriverOpen) {
                        result.add(SyveFenCriteria.DOOR_LEFT)
                    }
                    if (vehicle.doorPassengerOpen) {
                        result.add(SyveFenCriteria.DOOR_RIGHT)
                    }
                    if (vehicle.doorRearOpen) {
                        result.add(SyveFenCriteria.TRUNK)
                    }
                    if (vehicle.lightOn) {
                        result.add(SyveFenCriteria.LIGHTS)
                    }

                    // Key, fuel card and parking card criteria are only checked when a key card
                    // holder status is stored.
                    keyCardHolderStatus?.also { keyCardHolder ->
                        if (!keyCardHolder.keyInHolder) {
                            result.add(SyveFenCriteria.KEY)
                        }
                        // Comparing with false means an unknown (null) fueling card state does not
                        // add FUEL_CARD.
                        if (keyCardHolder.fuelingCardInHolder == false) {
                            result.add(SyveFenCriteria.FUEL_CARD)
                        }
                        if (!keyCardHolder.parkingCardInHolder) {
                            result.add(SyveFenCriteria.PARKING_CARD)
                        }
                    }

                    if (!vehicle.inBusinessArea) {
                        result.add(SyveFenCriteria.BUSINESSAREA)
                    }

                    if (vehicle.windowDriverOpen) {
                        result.add(SyveFenCriteria.WINDOW_LEFT)
                    }
                    if (vehicle.windowDriverRearOpen) {
                        result.add(SyveFenCriteria.REAR_WINDOW_LEFT)
                    }
                    if (vehicle.windowPassengerOpen) {
                        result.add(SyveFenCriteria.WINDOW_RIGHT)
                    }
                    if (vehicle.windowPassengerRearOpen) {
                        result.add(SyveFenCriteria.REAR_WINDOW_RIGHT)
                    }
                    if (vehicle.sunroofOpen) {
                        result.add(SyveFenCriteria.SUNROOF)
                    }

                    if (vehicle.convertibleRoofOpen) {
                        result.add(SyveFenCriteria.CONVERTIBLE_ROOF)
                    }
                    if (vehicle.windowRearOpen) {
                        result.add(SyveFenCriteria.REAR_WINDOW)
                    }
                    if (vehicle.ignitionOn) {
                        result.add(SyveFenCriteria.IGNITION)
                    }
                    if (vehicle.driving) {
                        result.add(SyveFenCriteria.DRIVING)
                    }
                    // A null gear state is not counted as wrong.
                    if (vehicle.isGearInWrongPosition == true) {
                        result.add(SyveFenCriteria.GEAR_IN_WRONG_POSITION)
                    }
                    // PLUG_EV is added only when the vehicle is known to be in an EV spot and the
                    // cable is not plugged; a null spot state adds nothing.
                    if (vehicle.inEvParkingSpot == true && !vehicle.chargingCablePlugged) {
                        result.add(SyveFenCriteria.PLUG_EV)
                    }
                }
                return result
            }
        }
    }
}
