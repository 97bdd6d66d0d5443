/*
 * Pairs the rented vehicle optional with the build series, so both flow on as one value into the
 * next mapping step, which destructures the pair.
 */
package cow.cow_client

import appconfig.AllBuildSeries
import cow.vehiclelist.CowRentedVehicle
import io.reactivex.rxjava3.functions.BiFunction
import kotlin.Pair
import rx.model.Optional

object CowClientVehicleInfoOnce11 : BiFunction<Optional<CowRentedVehicle>, AllBuildSeries, Pair<Optional<CowRentedVehicle>, AllBuildSeries>> {
    override fun apply(
        t1: Optional<CowRentedVehicle>,
        t2: AllBuildSeries
    ): Pair<Optional<CowRentedVehicle>, AllBuildSeries> {
        return t1 to t2
    }
}
