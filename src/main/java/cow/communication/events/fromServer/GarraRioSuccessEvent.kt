/*
 * Incoming server event for a GarraRio success with the vehicle's damages, core data and status
 * plus the rental UUID; the rental start timestamp and package info may be null.
 */
package cow.communication.events.fromServer

import alvarix.vehicle.DamageDto
import alvarix.vehicle.VehicleCoreDto
import alvarix.vehicle.VehiclePackageInfoDto
import alvarix.vehicle.VehicleStatusDto

data class GarraRioSuccessEvent (
    val damages: List<DamageDto>,
    val vehicleCoreData: VehicleCoreDto,
    val vehicleStatus: VehicleStatusDto,
    val rentalStartTimestamp: Long?,
    val packageInfo: VehiclePackageInfoDto?,
    val rentalUuid: String,
): Incoming
