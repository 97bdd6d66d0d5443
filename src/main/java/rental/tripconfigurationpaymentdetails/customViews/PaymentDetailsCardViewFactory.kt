package rental.tripconfigurationpaymentdetails.customViews

import dagger.internal.Factory as e_2
import dagger.MembersInjector as b_2
import javax.inject.Provider as a_2

class PaymentDetailsCardViewFactory(private val injector: a_2<b_2<PaymentDetailsCardView>>) : e_2<PaymentDetailsCardViewInjector> {
    companion object {
        @JvmStatic
        fun create(injector: a_2<b_2<PaymentDetailsCardView>>) =
                PaymentDetailsCardViewFactory(injector)

        fun newInstance(injector: b_2<PaymentDetailsCardView>) =
                PaymentDetailsCardViewInjector(injector)
    }

    /**
     * Each call to get() builds a new PaymentDetailsCardViewInjector and reads the provider again,
     * so instances are not shared.
     */
    override fun get() = newInstance(injector.get())

}
