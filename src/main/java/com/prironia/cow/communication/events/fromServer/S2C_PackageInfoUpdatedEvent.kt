/*
 * Signals that a vehicle's package info changed and carries the new VehiclePackageInfoDto, which
 * is never null.
 */
package com.prironia.cow.communication.events.fromServer

import com.prironia.android.alvarix.vehicle.VehiclePackageInfoDto
import com.prironia.cow.communication.events.ServerEvent

class S2C_PackageInfoUpdatedEvent(
    val packageInfo: VehiclePackageInfoDto
) : ServerEvent()
