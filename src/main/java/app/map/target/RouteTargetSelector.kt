package app.map.target

import app.map.target.Target as Target2
import io.reactivex.rxjava3.functions.BiFunction as b_2
import rx.model.Optional

/**
 * Chooses the route target: the selected target when it is a gas station or when there is
 * no rented vehicle target, otherwise the rented vehicle target.
 */
object RouteTargetSelector : b_2<Optional<Target2>, Optional<Target2>, Optional<Target2>> {
    override fun apply(rentedVehicle: Optional<Target2>, selectedTarget: Optional<Target2>): Optional<Target2> =
        if (selectedTarget.value?.type is RouteTarget.TargetGasStation || rentedVehicle.value == null) {
            selectedTarget
        } else {
            rentedVehicle
        }
}
