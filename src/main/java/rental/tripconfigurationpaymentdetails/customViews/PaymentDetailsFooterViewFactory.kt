package rental.tripconfigurationpaymentdetails.customViews

import dagger.internal.Factory as e_2
import dagger.MembersInjector as b_2
import javax.inject.Provider as a_2

class PaymentDetailsFooterViewFactory(private val injector: a_2<b_2<PaymentDetailsFooterItem>>) : e_2<PaymentDetailsFooterItemView> {
    companion object {
        @JvmStatic
        fun create(injector: a_2<b_2<PaymentDetailsFooterItem>>) =
                PaymentDetailsFooterViewFactory(injector)

        fun newInstance(injector: b_2<PaymentDetailsFooterItem>) =
                PaymentDetailsFooterItemView(injector)
    }

    /**
     * Each call to get() builds a new wrapper view around the current provider value.
     */
    override fun get() = newInstance(injector.get())

}
