/*
 * Builds the dagger Factory that yields a PaymentDetailsCardViewInjector: get() pulls a
 * MembersInjector for PaymentDetailsCardView from the provider at call time and hands it to
 * newInstance, so each call constructs a new wrapper.
 */
package rental.tripconfigurationpaymentdetails.customViews

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class PaymentDetailsCardViewFactory(private val injector: Provider<MembersInjector<PaymentDetailsCardView>>) : Factory<PaymentDetailsCardViewInjector> {
    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<PaymentDetailsCardView>>) =
                PaymentDetailsCardViewFactory(injector)

        fun newInstance(injector: MembersInjector<PaymentDetailsCardView>) =
                PaymentDetailsCardViewInjector(injector)
    }

    override fun get() = newInstance(injector.get())

}
