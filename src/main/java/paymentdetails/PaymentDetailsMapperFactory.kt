package paymentdetails

import app.info.display.LocaleHelper
import app.config.DeepLinkResolver
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

class PaymentDetailsMapperFactory(
        private val localeProvider: a_2<LocaleHelper>,
        private val environment: a_2<DeepLinkResolver>
) : e_2<PaymentDetailsMapper> {
    /**
     * Both dependencies are resolved on every call, so each call yields a new mapper with its base
     * URL captured at that moment.
     */
    override fun get(): PaymentDetailsMapper {
        return createMapper(localeProvider.get(), environment.get())
    }

    companion object {
        @JvmStatic
        fun create(localeProvider: a_2<LocaleHelper>, environment: a_2<DeepLinkResolver>): PaymentDetailsMapperFactory {
            return PaymentDetailsMapperFactory(localeProvider, environment)
        }

        /**
         * Direct construction for callers that already hold the resolved locale helper and
         * environment, bypassing the lazy wrappers.
         */
        fun createMapper(localeProvider: LocaleHelper, environment: DeepLinkResolver): PaymentDetailsMapper {
            return PaymentDetailsMapper(localeProvider, environment)
        }
    }
}
