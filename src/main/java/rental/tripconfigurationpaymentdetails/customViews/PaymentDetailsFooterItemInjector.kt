/*
 * Injects a LegalTextLinkifier into PaymentDetailsFooterItem: injectMembers asks the provider for
 * a linkifier on every call and assigns it through injectLegalTextUtil, which writes the field
 * directly.
 */
package rental.tripconfigurationpaymentdetails.customViews

import dagger.MembersInjector
import javax.inject.Provider
import legal2.LegalTextLinkifier

class PaymentDetailsFooterItemInjector(private val legalTextUtil: Provider<LegalTextLinkifier>) : MembersInjector<PaymentDetailsFooterItem> {
    companion object {
        @JvmStatic
        fun create(legalTextUtil: Provider<LegalTextLinkifier>): MembersInjector<PaymentDetailsFooterItem> =
                PaymentDetailsFooterItemInjector(legalTextUtil)

        /**
         * Callable without a provider when the caller already holds a linkifier.
         */
        fun injectLegalTextUtil(instance: PaymentDetailsFooterItem, legalTextUtil: LegalTextLinkifier) {
            instance.legalTextUtil = legalTextUtil
        }
    }

    override fun injectMembers(instance: PaymentDetailsFooterItem) {
        injectLegalTextUtil(instance, legalTextUtil.get())

    }
}
