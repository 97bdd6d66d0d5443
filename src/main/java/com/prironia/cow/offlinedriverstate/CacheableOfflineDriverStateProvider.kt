/*
 * Turns the driver state held by CowDriverStateRepository into a stream of OfflineDriverState
 * values. Each emitted DriverState picks a branch: IDLE yields Idle, TRIP follows
 * cowClient.vehicleInfoContinuous and maps every vehicle info to a Trip chosen by its hardware
 * version, and any other state goes to n.a0().
 */
package com.prironia.cow.offlinedriverstate

import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.jl.e0

import com.prironia.cow.client.CowClient
import com.prironia.cow.driver.incoming.DriverState
import com.prironia.cow.lifecycle.application.CowDriverStateRepository
import com.prironia.vehicle.HardwareVersion

class CacheableOfflineDriverStateProvider(
    private val cowClient: CowClient,
    private val cowDriverStateRepository: CowDriverStateRepository,
) {

    val observeRepositoryValue: n<OfflineDriverState> = n.D {
        cowDriverStateRepository.driverState.o1 {
            when (it) {
                DriverState.IDLE -> n.B0(OfflineDriverState.Idle)
                // Example: a vehicle info with hardware HW42 and VIN "A" becomes Trip.Hw42("A"),
                // while any other version is kept as the hardwareVersion of a Trip.Simple.
                DriverState.TRIP -> e0.E(cowClient.vehicleInfoContinuous)
                    .E0 { vehicleInfo ->
                        when (vehicleInfo.hardwareVersion) {
                            // HW42 must go to Trip.Hw42, since Trip.Simple throws
                            // IllegalArgumentException for HW42 in its init block.
                            HardwareVersion.HW42 -> OfflineDriverState.Trip.Hw42(
                                vin = vehicleInfo.vin
                            )

                            else -> OfflineDriverState.Trip.Simple(
                                hardwareVersion = vehicleInfo.hardwareVersion,
                                vin = vehicleInfo.vin
                            )
                        }
                    }

                else -> n.a0()
            }
        }
    }

}
