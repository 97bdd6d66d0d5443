/*
 * Sets a PaymentDetailsMapper on TalmeRioPaymentDetailsView's interactor property: each
 * injectMembers call asks the provider for a mapper, so the view gets whichever instance the
 * provider yields.
 */
package rental.tripconfigurationpaymentdetails.ui

import dagger.MembersInjector
import paymentdetails.PaymentDetailsMapper
import javax.inject.Provider

class PaymentDetailsViewMembersInjector(
    private val interactor: Provider<PaymentDetailsMapper>
):MembersInjector<TalmeRioPaymentDetailsView> {
    override fun injectMembers(instance: TalmeRioPaymentDetailsView) {
        injectInteractor(instance, interactor.get())
    }

    companion object {
        @JvmStatic
        fun create(
            interactor: Provider<PaymentDetailsMapper>
        ): MembersInjector<TalmeRioPaymentDetailsView> = PaymentDetailsViewMembersInjector(interactor)

        /**
         * A plain property assignment, so it can run without an injector instance.
         */
        fun injectInteractor(instance: TalmeRioPaymentDetailsView, interactor: PaymentDetailsMapper): Unit {
            instance.interactor = interactor
        }
    }
}
