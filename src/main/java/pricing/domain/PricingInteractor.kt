/*
 * Exposes the price display state for the current pricing input and forwards user choices to
 * OfferSelection. Each new input value cancels the previous pricing stream. It then starts
 * determinePricing for the vehicle and accounts, or emits HidePrices when the input is empty. The
 * stream opens with Idle.
 */
package pricing.domain

import io.reactivex.rxjava3.core.Observable

class PricingInteractor(private val offerSelection: OfferSelection,
                        private val pricingInput: PricingInput,
                        private val pricingLogic: PricingLogic) {

    /**
     * Consecutive equal states are suppressed; for example, two empty inputs in a row yield a
     * single HidePrices.
     */
    fun observeSelection(): Observable<PriceDisplayState> =
            buildSelectionStream().distinctUntilChanged()

    fun reset() {
        pricingLogic.reset()
    }

    fun selectDriverAccount(id: Long) {
        offerSelection.selectDriverAccount(id)
    }

    fun clearSelectedOffer() {
        offerSelection.clearSelection()
    }

    fun setExtras(extras: Set<Int>) {
        offerSelection.setExtras(extras)
    }

    fun selectOffer(selectedOfferId: String) {
        offerSelection.selectOffer(selectedOfferId)
    }

    private fun buildSelectionStream(): Observable<PriceDisplayState> =
            pricingInput
                    .observe()
                    .switchMap { (data) ->
                        if (data != null) {
                            pricingLogic.determinePricing(data.vehicle, data.accounts)
                        } else {
                            // No pricing input available, so prices are hidden
                            Observable.just<PriceDisplayState>(PriceDisplayState.HidePrices)
                        }
                    }
                    .startWithItem(PriceDisplayState.Idle)
}
