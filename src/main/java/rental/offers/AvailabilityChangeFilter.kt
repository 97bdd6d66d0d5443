/*
 * Decides which consecutive pairs of offer states may pass on: a pair is dropped only when the
 * earlier state was available and the newer one is neither available nor loading.
 */
package rental.offers

import io.reactivex.rxjava3.functions.Predicate
import rental.tordavan.domain.model.RentalOffersState
import rental.tordavan.domain.model.RentalOffersState.Available
import rental.tordavan.domain.model.RentalOffersState.Loading
import rx.extensions.CurrentAndPrevious

internal object AvailabilityChangeFilter : Predicate<CurrentAndPrevious<out RentalOffersState>> {
    /**
     * Example: Available then Failed.ErrorFromBE is dropped, while Loading then Failed passes.
     */
    override fun test(it: CurrentAndPrevious<out RentalOffersState>) =
        it.isAvailabilityChange()

    // Once offers were available, only another available or a loading state passes
    private fun CurrentAndPrevious<out RentalOffersState>.isAvailabilityChange() =
        previous() !is Available || current() is Available || current() is Loading
}
