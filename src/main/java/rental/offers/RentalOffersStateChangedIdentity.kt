/*
 * Passes a RentalOffersStateChanged through unchanged, only widening its static type to
 * TordaVanAction for the epic's output stream.
 */
package rental.offers

import io.reactivex.rxjava3.functions.Function
import rental.tordavan.domain.model.TordaVanAction

internal object RentalOffersStateChangedIdentity : Function<TordaVanAction.RentalOffersStateChanged, TordaVanAction> {
    override fun apply(it: TordaVanAction.RentalOffersStateChanged) = it
}
