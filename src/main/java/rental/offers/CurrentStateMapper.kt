/*
 * Reduces a current-and-previous pair of offer states to just the current one, used after the
 * pairs have been filtered.
 */
package rental.offers

import io.reactivex.rxjava3.functions.Function
import rental.tordavan.domain.model.RentalOffersState
import rx.extensions.CurrentAndPrevious

internal object CurrentStateMapper : Function<CurrentAndPrevious<out RentalOffersState>, RentalOffersState> {
    override fun apply(it: CurrentAndPrevious<out RentalOffersState>) = it.current()
}
