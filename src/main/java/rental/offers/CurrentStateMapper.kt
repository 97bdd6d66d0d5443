package rental.offers

import io.reactivex.rxjava3.functions.Function as l_2
import rental.tordavan.domain.model.RentalOffersState
import rx.extensions.CurrentAndPrevious

/**
 * Keeps only the newer value once the pair has been filtered.
 */
internal object CurrentStateMapper : l_2<CurrentAndPrevious<out RentalOffersState>, RentalOffersState> {
    override fun apply(it: CurrentAndPrevious<out RentalOffersState>) = it.current()
}
