/*
 * Creates BookingSummaryViewModel instances for the dagger.internal Factory contract. It reads a
 * fresh PaymentProfileSource from the Provider on each get and passes it to the view model
 * constructor through the static createViewModel helper.
 */
package feature.altavan.tripsummary

import app.offers.model.PaymentProfileSource
import dagger.internal.Factory
import javax.inject.Provider

internal class BookingSummaryViewModelFactory(
    private val paymentProfilesProvider: Provider<PaymentProfileSource>
) : Factory<BookingSummaryViewModel> {
    /**
     * Each call builds a new view model. Instances are not cached here.
     */
    override fun get(): BookingSummaryViewModel = createViewModel(
        paymentProfilesProvider.get()
    )

    companion object {

        @JvmStatic
        fun create(
            paymentProfilesProvider: Provider<PaymentProfileSource>
        ): BookingSummaryViewModelFactory = BookingSummaryViewModelFactory(
            paymentProfilesProvider = paymentProfilesProvider
        )

        fun createViewModel(
            paymentProfilesProvider: PaymentProfileSource
        ): BookingSummaryViewModel = BookingSummaryViewModel(
            paymentProfilesProvider = paymentProfilesProvider
        )

    }
}
