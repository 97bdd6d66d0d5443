/*
 * Builds PaymentDetailsScreen instances as a Dagger factory: each get call pulls a members
 * injector from the provider and wraps it in a new screen.
 */
package rental.tripconfigurationpaymentdetails.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class PaymentDetailsScreenFactoryProvider(private val injector: Provider<MembersInjector<TalmeRioPaymentDetailsView>>):
    Factory<PaymentDetailsScreen> {
    override fun get(): PaymentDetailsScreen {
       return newScreenFactory(injector.get())
    }

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<TalmeRioPaymentDetailsView>>) = PaymentDetailsScreenFactoryProvider(injector)

        /**
         * Used by get, and callable directly when an injector is already at hand.
         */
        fun newScreenFactory(injector: MembersInjector<TalmeRioPaymentDetailsView>): PaymentDetailsScreen {
            return PaymentDetailsScreen(injector)
        }
    }
}
