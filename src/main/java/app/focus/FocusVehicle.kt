package app.focus

import map.focus.FocusChange
import model.Vehicle
import rx.model.Optional

/**
 * Maps each [FocusChange] to the vehicle it selects, or to an empty [Optional] for any other change.
 */
fun fa.o_2<FocusChange>.vehicleOptionals(): fa.o_2<Optional<Vehicle>> =
    H0(VehicleSelectionMapper)
