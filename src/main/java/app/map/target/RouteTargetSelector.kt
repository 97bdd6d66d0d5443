package app.map.target

import app.map.target.Target
import io.reactivex.rxjava3.functions.BiFunction
import rx.model.Optional

/**
 * Chooses the route target: the selected target when it is a gas station or when there is
 * no rented vehicle target, otherwise the rented vehicle target.
 */
object RouteTargetSelector : BiFunction<Optional<Target>, Optional<Target>, Optional<Target>> {
    override fun apply(rentedVehicle: Optional<Target>, selectedTarget: Optional<Target>): Optional<Target> =
        if (selectedTarget.value?.type is RouteTarget.TargetGasStation || rentedVehicle.value == null) {
            selectedTarget
        } else {
            rentedVehicle
        }
}
