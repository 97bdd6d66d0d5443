package rental.tripconfigurationpaymentdetails.ui

import dagger.MembersInjector
import paymentdetails.PaymentDetailsMapper
import javax.inject.Provider as a_2

class PaymentDetailsViewMembersInjector(
    private val interactor: a_2<PaymentDetailsMapper>
):MembersInjector<TalmeRioPaymentDetailsView> {
    override fun injectMembers(instance: TalmeRioPaymentDetailsView) {
        // The mapper is fetched from the provider on each injection, not once at construction.
        injectInteractor(instance, interactor.get())
    }

    companion object {
        @JvmStatic
        fun create(
            interactor: a_2<PaymentDetailsMapper>
        ): MembersInjector<TalmeRioPaymentDetailsView> = PaymentDetailsViewMembersInjector(interactor)

        /**
         * Kept static so callers can inject a mapper they already hold without a provider.
         */
        fun injectInteractor(instance: TalmeRioPaymentDetailsView, interactor: PaymentDetailsMapper): Unit {
            instance.interactor = interactor
        }
    }
}
