/*
 * Pulls the vehicle out of focus changes: VehicleSelected and VehicleOnDaltemexSelected yield
 * their vehicle, any other change yields null, which toOptional then wraps.
 */
package app.focus

import map.focus.FocusChange
import map.focus.VehicleOnDaltemexSelected
import map.focus.VehicleSelected
import model.Vehicle
import rx.model.Optional
import rx.model.toOptional

/**
 * Mapper which plucks a [Vehicle] out of a [FocusChange] stream
 */
internal object VehicleSelectionMapper : io.reactivex.rxjava3.functions.Function<FocusChange, Optional<Vehicle>> {
    fun toOptionalVehicle(focusChange: FocusChange) = (
        when (focusChange) {
            is VehicleSelected -> focusChange.vehicle
            is VehicleOnDaltemexSelected -> focusChange.vehicle
            else -> null
        }
    ).toOptional()

    /**
     * Implementing apply lets this object be passed straight to Observable.map, as
     * vehicleOptionals does.
     */
    override fun apply(t: FocusChange): Optional<Vehicle> = toOptionalVehicle(t)
}
