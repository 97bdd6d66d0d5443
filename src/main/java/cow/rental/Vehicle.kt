/*
 * Keeps the latest known state of a rented vehicle, put together from a vehicle status, a key card
 * holder status and core vehicle data, and exposes read-only views that fall back to defaults when
 * a source is missing. Updates go through updateVehicleStateWithTimeStamps, which can reject
 * status objects that are not newer than the stored ones. It also rebuilds the missing criteria
 * from the incoming status. Around each accepted update it records the "card removed and ignition
 * off" condition before and after, so isFuelingActive can detect the switch into that condition.
 */
package cow.rental

import androidx.annotation.Keep
import alvarix.geo.GeoCoordinatesDto
import alvarix.vehicle.AtStationState
import alvarix.vehicle.SyveFenCriteriaDto
import alvarix.vehicle.SyveFenCriteriaIdDto
import alvarix.vehicle.MissingSyveFenCriteriaDto
import alvarix.vehicle.VehicleCoreDto
import alvarix.vehicle.VehiclePackageInfoDto
import alvarix.vehicle.VehicleRentalState
import alvarix.vehicle.VehicleStatusDto

@Keep
class Vehicle {
    var rentalStartTimestamp: Long? = null
    var vin: String? = null
    var vehicleRentalState: VehicleRentalState? = null

    var keyCardHolderStatus: KeyCardHolderDto? = null
    /**
     * Together with cardRemovedIgnOffNew, this holds the result of
     * isFuelingCardRemovedAndIgnitionOff taken just before and just after the last accepted
     * update.
     */
    private var cardRemovedIgnOffOld = false
    private var cardRemovedIgnOffNew = false
    var vehicleStatus: VehicleStatusDto? = null
    var vehicleCoreDto: VehicleCoreDto? = null
    var vehiclePackageInfo: VehiclePackageInfoDto? = null
    var syveFenCriteria: List<SyveFenCriteria>? = null
    /**
     * Builds one flat list with the hard criteria first and the soft ones after; a null list adds
     * nothing. For example, 2 hard and 1 soft give 3 entries, with the hard ones at index 0 and 1.
     * Blank subtitles become null, and soft entries always get hasHowTo false.
     */
    private fun mapBackendSyveFenCriteria(ercDto: MissingSyveFenCriteriaDto): List<SyveFenCriteria> {
        val syveFenCriteriaList = ArrayList<SyveFenCriteria>()
        syveFenCriteriaList.addAll(ercDto.localizedHardSyveFenCriteriaDto?.map { ercItemDto: SyveFenCriteriaDto ->
            SyveFenCriteria(
                with(SyveFenCriteriaId) { SyveFenCriteriaIdDto.getFromString(ercItemDto.id).convertFromDtoId() },
                ercItemDto.id,
                ercItemDto.title,
                ercItemDto.secondaryTitle,
                ercItemDto.subtitle?.takeIf { it.isNotBlank() },
                ercItemDto.iconUrl,
                SyveFenCriteriaType.HARD,
                ercItemDto.hasHowTo,
                ercItemDto.overwritable
            )
        } ?: emptyList())
        syveFenCriteriaList.addAll(ercDto.localizedSoftSyveFenCriteriaDto?.map { ercItemDto: SyveFenCriteriaDto ->
            SyveFenCriteria(
                with(SyveFenCriteriaId) { SyveFenCriteriaIdDto.getFromString(ercItemDto.id).convertFromDtoId() },
                ercItemDto.id,
                ercItemDto.title,
                ercItemDto.secondaryTitle,
                ercItemDto.subtitle?.takeIf { it.isNotBlank() },
                ercItemDto.iconUrl,
                SyveFenCriteriaType.SOFT,
                false,
                ercItemDto.overwritable
            )
        } ?: emptyList())
        return syveFenCriteriaList
    }

    /**
     * Returns true whenever nothing is stored, even for a null argument. Otherwise it returns true
     * only for a non-null status with a strictly newer timestamp: with 100 stored, 100 gives false
     * and 101 gives true.
     */
    private fun needToUpdateKeyCardHolderStatus(newKeyCardHolderStatus: KeyCardHolderDto?): Boolean {
        return (keyCardHolderStatus == null
            || newKeyCardHolderStatus != null
            && newKeyCardHolderStatus.timestamp > keyCardHolderStatus!!.timestamp)
    }

    /**
     * Uses the same acceptance rule as the key card check, applied to the vehicle status
     * timestamp.
     */
    private fun needToUpdateVehicleStatus(newVehicleStatus: VehicleStatusDto?): Boolean {
        return (vehicleStatus == null
            || newVehicleStatus != null
            && newVehicleStatus.timestamp > vehicleStatus!!.timestamp)
    }

    /**
     * True only when both statuses are stored, the holder reports the card flag as false, and
     * ignition is not reported on. A missing ignitionOn value counts as off.
     */
    fun isFuelingCardRemovedAndIgnitionOff(): Boolean {
        val fuelingCardInHolder = keyCardHolderStatus?.fuelingCardInHolder
        return (vehicleStatus != null && keyCardHolderStatus != null
                && fuelingCardInHolder != null
                && !(vehicleStatus?.ignitionOn ?: false)
                && !fuelingCardInHolder)
    }

    /**
     * Sets the rental state to UNDEFINED instead of null. It leaves syveFenCriteria, package info,
     * rentalStartTimestamp and the two card flags unchanged.
     */
    fun clear() {
        keyCardHolderStatus = null
        vehicleCoreDto = null
        vehicleStatus = null
        vin = null
        vehicleRentalState = VehicleRentalState.UNDEFINED
    }

    val isAllowedUnlockEngine: Boolean
        get() = vehicleStatus?.allowUnlockEngine ?: false
    val atStationState: AtStationState?
        get() = vehicleStatus?.atStationState
    val numberplate: String?
        get() = vehicleCoreDto?.numberPlate

    // The first available source decides; the stored vin is only used when it yields no vin
    val validVin: String?
        get() = (if (vehicleCoreDto != null) vehicleCoreDto?.vin
            else if (vehicleStatus != null) vehicleStatus?.vin
            else keyCardHolderStatus?.vin)
            ?: vin

    val primaryColor: String?
        get() = vehicleCoreDto?.primaryColor

    val secondaryColor: String?
        get() = vehicleCoreDto?.secondaryColor

    val isImmobilizerOn: Boolean
        get() = vehicleStatus?.immobilizerOn ?: false
    val locationId: Long?
        get() = vehicleCoreDto?.locationId

    /**
     * Returns -1 when there is no status or the status carries no mileage; fuelLevel below uses
     * the same fallback.
     */
    val mileage: Int
        get() =vehicleStatus?.mileageKm ?: -1

    val fuelLevel: Int
        get() =  vehicleStatus?.fuellevel ?: -1

    /**
     * Returns 0 when no vehicle status is stored.
     */
    val vehicleStatusTimestamp: Long
        get() =  vehicleStatus?.timestamp ?: 0

    /**
     * Builds a new GeoCoordinatesDto from only the latitude and longitude of the status
     * coordinate.
     */
    val coordinates: GeoCoordinatesDto?
        get() =  vehicleStatus?.geoCoordinate?.let {
            GeoCoordinatesDto(
                it.latitude, it.longitude
            )
        }

    val hadEngineTurnedOnDuringRental: Boolean?
        get() =  vehicleStatus?.hadEngineTurnedOnDuringRental

    val isCharging: Boolean?
        get() =  vehicleStatus?.charging

    val isChargingCablePlugged: Boolean?
        get() =  vehicleStatus?.chargingCablePlugged

    val isConnected: Boolean?
        get() =  vehicleStatus?.connected

    val buildSeries: String?
        get() =  vehicleCoreDto?.buildSeries

    val fuelType: String?
        get() =  vehicleCoreDto?.fuelType

    val fuelingPin: String?
        get() =  vehicleCoreDto?.fuelPin

    val attributes: List<String>
        get() =  vehicleCoreDto?.attributes ?: ArrayList(0)
    val isKeyless: Boolean
        get() =  vehicleStatus?.keyless ?: false
    val isWelroNiaActive: Boolean
        get() =  vehicleStatus?.isWelroNiaEnabled ?: false
    // True right after the last update switched into "card removed and ignition off"
    val isFuelingActive: Boolean
        get() = (!cardRemovedIgnOffOld && cardRemovedIgnOffNew)
    val isIgnitionOn: Boolean
        get() = vehicleStatus?.ignitionOn ?: false
    val isLocked: Boolean
        get() = vehicleStatus?.locked ?: false
    val isSecured: Boolean
        get() = vehicleStatus?.secured ?: false

    fun updatePackageInfo(vehiclePackageInfo : VehiclePackageInfoDto?) {
        this.vehiclePackageInfo = vehiclePackageInfo
    }

    /**
     * Both verify flags are false, so both arguments are stored as given, including nulls.
     */
    fun updateVehicleState(vehicleStatus: VehicleStatusDto?, keyCardHolderStatus: KeyCardHolderDto?) {
        updateVehicleStateWithTimeStamps(vehicleStatus, false, keyCardHolderStatus, false)
    }


    fun updateVehicleStateWithTimeStamps(vehicleStatus: VehicleStatusDto?, verifyVehicleStatusTimestamp: Boolean,
                                         keyCardHolderStatus: KeyCardHolderDto?, verifyKeyCardHolderTimestamp: Boolean) {
        // With verification off, the value counts as accepted whatever its timestamp.
        val keyCardTimestampValidation: Boolean = if (verifyKeyCardHolderTimestamp) needToUpdateKeyCardHolderStatus(keyCardHolderStatus) else true
        val timestampValidation: Boolean = if (verifyVehicleStatusTimestamp) needToUpdateVehicleStatus(vehicleStatus) else true
        if (timestampValidation) {
            vehicleStatus?.missingSyveFenCriteriaDto?.let { syveFenCriteria = mapBackendSyveFenCriteria(it)}
        }
        // Criteria are replaced only when the incoming status carries them and passes the
        // timestamp check.
        if (keyCardTimestampValidation || timestampValidation) {
            // Taken before either assignment so that old and new differ only by this update. If
            // the card was in the holder and the update reports it out with ignition off, old is
            // false and new is true, so isFuelingActive is true. A second identical update makes
            // both true and resets isFuelingActive to false.
            cardRemovedIgnOffOld = isFuelingCardRemovedAndIgnitionOff()
            if (timestampValidation) {
                // An accepted null status replaces the stored one, so all derived getters fall
                // back to their defaults.
                this.vehicleStatus = vehicleStatus
            }
            if (keyCardTimestampValidation) {
                this.keyCardHolderStatus = keyCardHolderStatus
            }

            cardRemovedIgnOffNew = isFuelingCardRemovedAndIgnitionOff()
        }
    }

}
