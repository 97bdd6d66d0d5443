package app.focus

import map.focus.FocusChange
import model.Vehicle
import rx.model.Optional

/**
 * Maps each [FocusChange] to the vehicle it selects, or to an empty [Optional] for any other change.
 */
fun io.reactivex.rxjava3.core.Observable<FocusChange>.vehicleOptionals(): io.reactivex.rxjava3.core.Observable<Optional<Vehicle>> =
    map(VehicleSelectionMapper)
