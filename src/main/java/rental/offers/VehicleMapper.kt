/*
 * Extracts the vehicle from each van state so the epic can track vehicle changes.
 */
package rental.offers

import io.reactivex.rxjava3.functions.Function
import model.Vehicle
import rental.tordavan.domain.TordaVanState

internal object VehicleMapper : Function<TordaVanState, Vehicle> {
    override fun apply(it: TordaVanState) = it.vehicle
}
