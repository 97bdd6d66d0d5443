package rental.tripconfigurationpaymentdetails.customViews

import dagger.MembersInjector as b_2
import javax.inject.Provider as a_2
import legal2.LegalTextLinkifier

/**
 * Supplies the LegalTextLinkifier to a PaymentDetailsFooterItem after construction, which is why
 * the target field must be settable.
 */
class PaymentDetailsFooterItemInjector(private val legalTextUtil: a_2<LegalTextLinkifier>) : b_2<PaymentDetailsFooterItem> {
    companion object {
        @JvmStatic
        fun create(legalTextUtil: a_2<LegalTextLinkifier>): b_2<PaymentDetailsFooterItem> =
                PaymentDetailsFooterItemInjector(legalTextUtil)

        fun injectLegalTextUtil(instance: PaymentDetailsFooterItem, legalTextUtil: LegalTextLinkifier) {
            instance.legalTextUtil = legalTextUtil
        }
    }

    override fun injectMembers(instance: PaymentDetailsFooterItem) {
        // The provider is read on every injection, so each footer item can receive its own
        // linkifier instance.
        injectLegalTextUtil(instance, legalTextUtil.get())

    }
}
