package rental.tripconfigurationpaymentdetails.customViews

class PaymentDetailsFooterViewFactory(private val injector: qa.a_2<g7.b_2<PaymentDetailsFooterItem>>) : h7.e_2<PaymentDetailsFooterItemView> {
    companion object {
        @JvmStatic
        fun create(injector: qa.a_2<g7.b_2<PaymentDetailsFooterItem>>) =
                PaymentDetailsFooterViewFactory(injector)

        fun newInstance(injector: g7.b_2<PaymentDetailsFooterItem>) =
                PaymentDetailsFooterItemView(injector)
    }

    /**
     * Each call to get() builds a new wrapper view around the current provider value.
     */
    override fun get() = newInstance(injector.get())

}
