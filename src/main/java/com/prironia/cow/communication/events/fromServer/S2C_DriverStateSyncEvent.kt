/*
 * Carries the server's full snapshot of a driver's state as a ServerEvent: the rental, the
 * vehicle, the booking, the Bluetooth token, fueling and package info. Being a data class, it gets
 * value equality, copy and toString over all seventeen constructor properties, the private ones
 * included.
 */
package com.prironia.cow.communication.events.fromServer

import com.prironia.android.alvarix.model.BluetoothTokenDto
import com.prironia.android.alvarix.model.FuelingStatusDto
import com.prironia.android.alvarix.vehicle.DamageDto
import com.prironia.android.alvarix.vehicle.VehicleCoreDto
import com.prironia.android.alvarix.vehicle.VehiclePackageInfoDto
import com.prironia.android.alvarix.vehicle.VehicleStatusDto
import com.prironia.cow.client.CowVersionState
import com.prironia.cow.communication.events.ServerEvent
import com.prironia.cow.driver.incoming.DriverDto
import com.prironia.cow.driver.incoming.DriverLicenseState
import com.prironia.cow.driver.incoming.DriverState
import com.prironia.cow.rental.BookingDto
import com.prironia.cow.rental.KeyCardHolderDto

/**
 * Only driver is non-nullable, so any other field may be null when the server leaves it out;
 * cowVersionState and driverState stay private, and callers read them through getters that never
 * return null.
 */
data class S2C_DriverStateSyncEvent(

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
    val packageInfoDto: VehiclePackageInfoDto?
) : ServerEvent() {

    // Missing values from the server fall back to the "unknown" states.
    fun getCowVersionState(): CowVersionState = cowVersionState ?: CowVersionState.UNKNOWN
    fun getDriverState(): DriverState = driverState ?: DriverState.UNDEFINED
}
