/*
 * Dagger Factory for PaymentDetailsFooterItemView: get() fetches the footer item's MembersInjector
 * from the provider at call time and wraps it via newInstance, producing a fresh view wrapper on
 * every call.
 */
package rental.tripconfigurationpaymentdetails.customViews

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class PaymentDetailsFooterViewFactory(private val injector: Provider<MembersInjector<PaymentDetailsFooterItem>>) : Factory<PaymentDetailsFooterItemView> {
    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<PaymentDetailsFooterItem>>) =
                PaymentDetailsFooterViewFactory(injector)

        fun newInstance(injector: MembersInjector<PaymentDetailsFooterItem>) =
                PaymentDetailsFooterItemView(injector)
    }

    override fun get() = newInstance(injector.get())

}
