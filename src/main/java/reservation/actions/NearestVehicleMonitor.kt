/*
 * Splits nearest-vehicle lookups at a distance of 1000. Near vehicles (below it) are emitted as
 * plain Vehicle, and far ones (at or above it) keep their distance. Nothing is fetched until
 * refresh() is called. Each refresh takes the first value from the data source and drops any
 * lookup still pending. Both public streams read from the one result stream shared through
 * shareReplay.
 */
package reservation.actions

import dagger.Lazy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import model.Vehicle
import vehicle2.NearestVehicleDataSource
import provider.vehicle.VehicleWithDistance
import com.jakewharton.rxrelay3.PublishRelay
import rx.extensions.shareReplay

class NearestVehicleMonitor(private val nearestVehicleProvider: Lazy<NearestVehicleDataSource>) {

    private val refreshRelay = PublishRelay.create<Unit>()

    /**
     * The data source is resolved through the Lazy on the first refresh. If the source completes
     * empty, firstOrError signals an error that ends this chain.
     */
    private val nearestVehicles: Observable<VehicleWithDistance> = refreshRelay
        .switchMapSingle { nearestVehicleProvider.get().observe().firstOrError() }
        .shareReplay()

    val nearVehicles: Observable<Vehicle> = nearestVehicles
        .filter(NearVehicleFilter)
        .map(VehicleExtractor)

    val farVehicles: Observable<VehicleWithDistance> = nearestVehicles
        .filter(FarVehicleFilter)

    fun refresh() =
        refreshRelay.accept(Unit)

    /**
     * For example, 999.9 goes to nearVehicles while exactly 1000 goes to farVehicles.
     */
    private object NearVehicleFilter : Predicate<VehicleWithDistance> {
        override fun test(vehicle: VehicleWithDistance) =
            vehicle.distance < 1000f
    }

    private object FarVehicleFilter : Predicate<VehicleWithDistance> {
        override fun test(vehicle: VehicleWithDistance) =
            vehicle.distance >= 1000f
    }

    private object VehicleExtractor : Function<VehicleWithDistance, Vehicle> {
        override fun apply(vehicle: VehicleWithDistance) = vehicle.vehicle
    }

    companion object
}
