package rental.offers

import io.reactivex.rxjava3.functions.Function as l_2
import model.Vehicle
import rental.tordavan.domain.TordaVanState

/**
 * Picks the vehicle out of each trip configuration state.
 */
internal object VehicleMapper : l_2<TordaVanState, Vehicle> {
    override fun apply(it: TordaVanState) = it.vehicle
}
