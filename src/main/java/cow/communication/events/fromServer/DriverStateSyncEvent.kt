/*
 * Holds one server-sent snapshot of the driver's rental, vehicle, booking and payment-related
 * state as an Incoming event. The cowVersionState, licenseState and driverState fields are
 * private. The first and third are read through getters that replace null with a fallback
 * constant.
 */
package cow.communication.events.fromServer

import alvarix.model.BluetoothTokenDto
import alvarix.model.FuelingStatusDto
import alvarix.vehicle.DamageDto
import alvarix.vehicle.VehicleCoreDto
import alvarix.vehicle.VehiclePackageInfoDto
import alvarix.vehicle.VehicleStatusDto
import cow.client.CowVersionState
import cow.driver.incoming.DriverDto
import cow.driver.incoming.DriverLicenseState
import cow.driver.incoming.DriverState
import cow.rental.BookingDto
import cow.rental.KeyCardHolderDto

/**
 * Only driver is non-nullable, so a message may omit any other field and still build this object.
 */
data class DriverStateSyncEvent(
        private val cowVersionState: CowVersionState?,
        private val licenseState: DriverLicenseState?,
        private val driverState: DriverState?,
        val rentedVehicle: String?,
        val vehicleStatus: VehicleStatusDto?,
        val keyCardHolder: KeyCardHolderDto?,
        val damages: List<DamageDto>?,
        val vehicleCoreData: VehicleCoreDto?,
        val driver: DriverDto,
        val rentalStartTimestamp: Long?,
        val rentalStartMileage: Int?,
        val driverLicenseState: DriverLicenseState?,
        val bookingDto: BookingDto?,
        val usageCorrelationId: String?,
        val bluetoothTokenDto: BluetoothTokenDto?,
        val fuelingStatusDto: FuelingStatusDto?,
        val packageInfoDto: VehiclePackageInfoDto?,
        val rentalUuid: String?
) : Incoming {
    /**
     * Returns UNKNOWN when no version state arrived, so callers never handle null.
     */
    fun getCowVersionState(): CowVersionState = cowVersionState ?: CowVersionState.UNKNOWN
    /**
     * A missing driver state likewise reads as UNDEFINED.
     */
    fun getDriverState(): DriverState = driverState ?: DriverState.UNDEFINED
}
