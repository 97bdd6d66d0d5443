package rental.offers

import io.reactivex.rxjava3.functions.Function as l_2
import rental.tordavan.domain.model.TordaVanAction

/**
 * Passes each action through unchanged only to widen its type to the general action.
 */
internal object RentalOffersStateChangedIdentity : l_2<TordaVanAction.RentalOffersStateChanged, TordaVanAction> {
    override fun apply(it: TordaVanAction.RentalOffersStateChanged) = it
}
