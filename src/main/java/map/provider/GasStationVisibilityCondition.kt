package map.provider

import io.reactivex.rxjava3.functions.BiFunction
import rental.data.RentedVehicle
import rx.model.Optional
import vehicle.FuelType

// Gas stations are shown when the map is zoomed in or a non-electric vehicle is rented.
object GasStationVisibilityCondition : BiFunction<Optional<RentedVehicle>, Boolean, Boolean> {
    /**
     * With no rented vehicle the left operand is false, so only a zoomed-in map makes
     * stations visible.
     */
    override fun apply(activeRentedVehicle: Optional<RentedVehicle>, isMapZoomedOut: Boolean): Boolean =
            activeRentedVehicle.component1()?.let { it.fuelType != FuelType.ELECTRIC } ?: false || !isMapZoomedOut
}
