/*
 * Builds ExtrasViewModel instances for Dagger. Each get call asks the provider for an
 * OfferSelection and wraps it in a new view model.
 */
package rental.tordavan.extras.domain

import dagger.internal.Factory
import pricing.offers.selection.OfferSelection
import javax.inject.Provider

class ExtrasViewModelFactory(
    private val pricingInteractor: Provider<OfferSelection>
) : Factory<ExtrasViewModel> {

    override fun get(): ExtrasViewModel = newViewModel(pricingInteractor.get())

    companion object {
        // JvmStatic lets Java callers call createFactory directly on the class.
        @JvmStatic
        fun createFactory(pricingInteractor: Provider<OfferSelection>) =
            ExtrasViewModelFactory(pricingInteractor)

        fun newViewModel(pricingInteractor: OfferSelection) = ExtrasViewModel(pricingInteractor)
    }
}
