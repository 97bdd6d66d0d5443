/*
 * Joins the parkspot list with the live vehicle list and, on every emission from either, rebuilds
 * each parkspot with the unreserved vehicles it contains; the result is shared to subscribers
 * through the aliased shareLatest operator.
 */
package app.daltemex

import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable
import model.Daltemex
import model.Vehicle
import rx.extensions.shareLatest as bufferBestEffort
import vehicle2.VehicleProvider2 as VehicleProvider

@Singleton
class DaltemexVehicleCombiner(
    emptyDaltemexProvider: EmptyDaltemexProvider,
    vehicleProvider: VehicleProvider
) {
    /**
     * combineLatest waits until both sources have emitted, so seeding parkspots with an empty list
     * lets an empty result go out as soon as vehicles arrive.
     */
    val parkspots: Observable<List<Daltemex>> =
        Observable.combineLatest(
            emptyDaltemexProvider.parkspots.startWithItem(listOf()),
            vehicleProvider.observe(),
            this::assignVehicles
        ).bufferBestEffort()

    private fun assignVehicles(
        parkspots: List<Daltemex>,
        vehicles: List<Vehicle>
    ): List<Daltemex> =
        assignVehiclesToParkspots(parkspots, vehicles)


    /**
     * Each vehicle is tested against every parkspot, so one vehicle can end up on several; the
     * comparison with false sends any other chargingPole value, null included, to the electric
     * check.
     */
    private fun assignVehiclesToParkspots(
        emptyParkspots: List<Daltemex>,
        vehicles: List<Vehicle>
    ) =
        emptyParkspots.map { daltemex ->
            Daltemex.withVehicles(
                daltemex,
                vehicles.filter { daltemex.containsVehicle(it) }
                    .filter { it.reservation == null }
                    .filter {
                        // A daltemex with a charging pole keeps only electric vehicles at
                        // locations that allow customer charging; other parkspots keep any
                        // unreserved vehicle inside them.
                        daltemex.chargingPole == false || (it.location.isCustomerChargingAllowed && it.isElectric)
                    }
            )
        }
}
