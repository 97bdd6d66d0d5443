/*
 * Exposes a pending vehicle and its map animation, both tied to mapModel.whenMapIsAvailable(). The
 * pending vehicle first goes through a rental check on driver state. It is then resolved inside
 * whenMapIsAvailable().runOnMain, either to the app-start nearest vehicle when the input is null
 * or to the VIN match in the current vehicle list. findVehicle does that matching.
 */
package com.prironia.map.selection

import sysalio.velbetia.sdk.driverstate.DriverStateUtil
import sysalio.velbetia.sdk.mapmodel.MapModel
import sysalio.velbetia.sdk.mx.b
import sysalio.velbetia.sdk.rxextensions.mergeMap
import sysalio.velbetia.sdk.rxextensions.runOnMain
import sysalio.velbetia.sdk.selection.AppStartNearestVehicleProvider
import sysalio.velbetia.sdk.selection.PendingVehicleAnimation
import sysalio.velbetia.sdk.selection.PendingVehicleProvider
import sysalio.velbetia.sdk.vw.n
import sysalio.velbetia.sdk.vw.v
import sysalio.velbetia.sdk.xv.a
import com.prironia.cow.lifecycle.application.CowDriverStateRepository
import com.prironia.model.InputVehicle
import com.prironia.model.Vehicle
import com.prironia.provider.vehicle.VehicleProvider
import com.prironia.rx.extensions.fromNullable
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import java.util.concurrent.TimeUnit

class MapPendingVehicleProvider(
    pendingVehicleProvider: PendingVehicleProvider,
    mapModel: MapModel,
    vehicleProvider: VehicleProvider,
    cowDriverStateRepository: CowDriverStateRepository,
    appStartNearestVehicleProvider: a<AppStartNearestVehicleProvider>
) {

    val pendingVehicle: n<Optional<Vehicle>> = n.A {
        pendingVehicleProvider.pendingVehicle
            .i1 { vehicle ->
                /**
                 * Only pass the pending vehicle on while the driver is not in a rental.
                 */
                cowDriverStateRepository.driverState
                    .a0 { state -> !DriverStateUtil.isInRental(state) }
                    .A0 { vehicle }
            }
            .l1 { (inputVehicle) ->
                mapModel.whenMapIsAvailable().runOnMain {
                    // A null input vehicle defers to the app-start nearest vehicle, and the lambda
                    // passed to l then calls setConsumed on that same provider.
                    if (inputVehicle == null) {
                        appStartNearestVehicleProvider.get().getNearestVehicleOnAppStart()
                            .v { vehicle -> vehicle.toOptional() }
                    } else {
                        // The list must be non-empty before list[0] is read. A null locationId
                        // accepts any list, while locationId 5 against a first vehicle at location
                        // 3 rejects it.
                        vehicleProvider.vehicles
                            .a0 { list -> list.isNotEmpty() }
                            // The vehicle list may still belong to the previously selected location.
                            .a0 { list -> inputVehicle.locationId == null || list[0].location.id == inputVehicle.locationId }
                            .k0 { vehicles -> b.fromNullable(findVehicle(inputVehicle, vehicles)) }
                            .c0()
                            .J(10, TimeUnit.SECONDS)
                            .v { vehicle -> vehicle.toOptional() }
                            .A { Optional.empty() }
                    }
                }.l {
                    appStartNearestVehicleProvider.get().setConsumed()
                }
            }
    }

    /**
     * Each animation from observePendingVehicleMapAnimation is paired with whenMapIsAvailable(),
     * and the resulting streams are combined by mergeMap.
     */
    val vehicleMapAnimation: n<PendingVehicleAnimation.MapAnimation> = n.A {
        pendingVehicleProvider.observePendingVehicleMapAnimation()
            .m0 { mapAnimation ->
                mapModel.whenMapIsAvailable().i(v.z(mapAnimation))
            }
    }.mergeMap()

    companion object {
        // Returns null for a null input or for a null or empty list. Otherwise it returns the
        // first vehicle whose second component equals the input VIN, so when VINs are duplicated
        // the earliest one wins.
        fun findVehicle(
            inputVehicle: InputVehicle?,
            vehicles: List<Vehicle>?
        ): Vehicle? {
            if (vehicles.isNullOrEmpty() || inputVehicle == null) return null
            return vehicles.firstOrNull { (_, vin) -> vin == inputVehicle.vin }
        }
    }
}
