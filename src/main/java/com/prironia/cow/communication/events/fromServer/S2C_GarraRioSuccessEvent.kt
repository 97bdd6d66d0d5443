/*
 * Server event, a data class, bundling a vehicle's damage list, core data and status; the rental
 * start timestamp and package info are nullable and may be absent.
 */
package com.prironia.cow.communication.events.fromServer

import com.prironia.android.alvarix.vehicle.DamageDto
import com.prironia.android.alvarix.vehicle.VehicleCoreDto
import com.prironia.android.alvarix.vehicle.VehiclePackageInfoDto
import com.prironia.android.alvarix.vehicle.VehicleStatusDto
import com.prironia.cow.communication.events.ServerEvent

data class S2C_GarraRioSuccessEvent(
    val damages: List<DamageDto>,
    val vehicleCoreData: VehicleCoreDto,
    val vehicleStatus: VehicleStatusDto,
    val rentalStartTimestamp: Long?,
    val packageInfo: VehiclePackageInfoDto?
) : ServerEvent()
