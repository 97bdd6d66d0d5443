/*
 * Zip function that bundles an optional rented vehicle with the build series catalog into a Pair,
 * the input shape that the vehicle info mappers destructure.
 */
package cow.client

import appconfig.AllBuildSeries

import cow.vehiclelist.CowRentedVehicle

import io.reactivex.rxjava3.functions.BiFunction

import rx.model.Optional

private object VehicleInfoSeriesPairer : BiFunction<Optional<CowRentedVehicle>, AllBuildSeries, Pair<Optional<CowRentedVehicle>, AllBuildSeries>> {
    override fun apply(vehicle: Optional<CowRentedVehicle>, series: AllBuildSeries) = Pair(vehicle, series)
}
