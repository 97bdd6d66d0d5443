/*
 * Server-sent status of one vehicle, bundling its raw status data with the key card holder and
 * rental state.
 */
package cow.communication.events.fromServer

import alvarix.vehicle.VehicleRentalState
import alvarix.vehicle.VehicleStatusDto
import cow.rental.KeyCardHolderDto

data class VehicleStatusEvent(val vin: String,
															val vehicleStatus: VehicleStatusDto,
															val keyCardHolder: KeyCardHolderDto,
															val state: VehicleRentalState) : Incoming {
	/**
	 * A door counts as open only when its flag is exactly true, so null flags count as closed.
	 */
	fun isAnyDoorOpen(): Boolean =
		vehicleStatus.doorDriverOpen == true ||
		vehicleStatus.doorPassengerOpen == true ||
		vehicleStatus.doorDriverRearOpen == true ||
		vehicleStatus.doorPassengerRearOpen == true ||
		vehicleStatus.doorRearOpen == true
}
