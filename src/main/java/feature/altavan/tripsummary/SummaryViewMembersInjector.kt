/*
 * Fills in the presenter and payment details overlay on a StationBookedRentalSummaryView. It
 * resolves each dependency from its Provider at injection time and assigns it through the static
 * inject helpers, which write the view's lateinit properties.
 */
package feature.altavan.tripsummary

import dagger.MembersInjector
import app.offers.model.OfferVisitor
import javax.inject.Provider
import tripsummary.presenter.TripSummaryPresenter

internal class SummaryViewMembersInjector(
    private val presenter: Provider<TripSummaryPresenter>,
    private val paymentDetailsOverlay: Provider<OfferVisitor>
): MembersInjector<StationBookedRentalSummaryView> {
    /**
     * The presenter is set before the overlay. Both must be set before the view's onStart or a
     * payment details tap reads them.
     */
    override fun injectMembers(instance: StationBookedRentalSummaryView) {
        injectPresenter(instance,
        presenter.get())
        injectPaymentDetailsOverlay(instance, paymentDetailsOverlay.get())
    }

    public companion object {
        @JvmStatic
        public fun create(presenter: Provider<TripSummaryPresenter>,
                paymentDetailsOverlay: Provider<OfferVisitor>):
                MembersInjector<StationBookedRentalSummaryView> =
                SummaryViewMembersInjector(presenter,
                paymentDetailsOverlay)

        /**
         * Assigns the view's public lateinit property directly. A second call replaces the earlier
         * presenter.
         */
        public fun injectPresenter(instance: StationBookedRentalSummaryView,
                presenter: TripSummaryPresenter) {
            instance.presenter = presenter
        }

        public fun injectPaymentDetailsOverlay(instance: StationBookedRentalSummaryView, paymentDetailsOverlay: OfferVisitor) {
            instance.paymentDetailsOverlay = paymentDetailsOverlay
        }
    }
}
