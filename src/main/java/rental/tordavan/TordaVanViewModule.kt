/*
 * Builds a RentalOffersBinder as an anonymous object that captures the linkifier and navigator.
 * setup installs the adapter, bindVehicle puts it into its loading state, and bindOffers pushes
 * offers plus legal text into it. bindOffers also maps the adapter's FlexPriceOfferAction
 * callbacks onto OfferEvent values for the caller, then asks RecyclerScroller to bring the
 * selected offer into view. The scrolling flag is the only state shared across calls.
 */
package rental.tordavan

import android.text.Spanned
import androidx.recyclerview.widget.RecyclerView
import scopes.Injectable
import legal2.LegalTextLinkifier
import model.Vehicle
import navigation2.Navigator2
import pricing.offers.selection.RentalOffersBinder
import pricing.data.FlexPriceOffer
import pricing.data.RentalOffers
import rental.tordavan.ui.view.FlexPriceOfferAction
import rental.tordavan.ui.view.TordaVanListAdapter

/**
 * Supplies the binder that connects rental offers to a RecyclerView backed by
 * TordaVanListAdapter.
 */
class TordaVanViewModule {

    @Injectable
    fun provideRentalOffersSelection(
        legal: LegalTextLinkifier,
        screenFlow: Navigator2
    ): RentalOffersBinder =
        object : RentalOffersBinder {
            // Starts false, so the first scroll after binding takes the non-smooth branch;
            // RecyclerScroller sets it true whenever a selection exists, so later binds use the
            // smooth branch.
            private var scrolling: Boolean = false

            // Legal text pairs the selected offer with the legal entity of the vehicle's location.
            private fun buildLegalText(offers: RentalOffers): Spanned {
                return legal.linkifyOffer(
                    offer = offers.selectedOffer,
                    legalEntity = offers.vehicle.location.legalEntity,
                )
            }

            // bindVehicle and bindOffers cast the adapter to TordaVanListAdapter, so
            // setup must run before either of them.
            override fun setup(view: RecyclerView) {
                view.adapter = TordaVanListAdapter()
            }

            override fun bindVehicle(view: RecyclerView, vehicle: Vehicle) {
                (view.adapter as TordaVanListAdapter).showLoadingOffers()
            }

            override fun bindOffers(
                view: RecyclerView,
                vehicle: Vehicle,
                offers: RentalOffers,
                onEvent: (RentalOffersBinder.OfferEvent) -> Unit
            ) {
                (view.adapter as TordaVanListAdapter).apply {
                    updateFlexPriceOffers(offers, buildLegalText(offers)) { event ->
                        when (event) {
                            is FlexPriceOfferAction.FlexPriceOfferConfirmed -> {
                                // Confirming opens the FlexPrice screen and then reports the offer
                                // to the caller as dismissed.
                                screenFlow.launch(Navigator2.Destination.FlexPrice)
                                onEvent(RentalOffersBinder.OfferEvent.OfferDismissed)
                            }

                            is FlexPriceOfferAction.FlexPriceOfferDismissed -> {
                                // isExpanded belongs to the adapter; OfferRetried is sent only for
                                // a dismissal while collapsed, and setting it true suppresses the
                                // event on later dismissals.
                                if (!isExpanded) onEvent(RentalOffersBinder.OfferEvent.OfferRetried)
                                isExpanded = true
                            }

                            is FlexPriceOfferAction.FlexPriceOfferSelected -> {
                                // Looks up the tapped id among offers.selectedOffers; an id not
                                // found there sends no event.
                                val selectedOffer: FlexPriceOffer? = offers
                                    .selectedOffers
                                    .firstOrNull { offer -> offer.id == event.id }
                                if (selectedOffer != null) {
                                    onEvent(RentalOffersBinder.OfferEvent.OfferSelected(selectedOffer))
                                }
                            }
                        }
                    }
                    RecyclerScroller.scrollToSelected(view, scrolling) { value ->
                        scrolling = value
                    }
                }
            }
        }
}
