package rental.tripconfigurationpaymentdetails.customViews

class PaymentDetailsCardViewFactory(private val injector: qa.a_2<g7.b_2<PaymentDetailsCardView>>) : h7.e_2<PaymentDetailsCardViewInjector> {
    companion object {
        @JvmStatic
        fun create(injector: qa.a_2<g7.b_2<PaymentDetailsCardView>>) =
                PaymentDetailsCardViewFactory(injector)

        fun newInstance(injector: g7.b_2<PaymentDetailsCardView>) =
                PaymentDetailsCardViewInjector(injector)
    }

    /**
     * Each call to get() builds a new PaymentDetailsCardViewInjector and reads the provider again,
     * so instances are not shared.
     */
    override fun get() = newInstance(injector.get())

}
