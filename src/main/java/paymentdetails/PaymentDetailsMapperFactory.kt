/*
 * Creates PaymentDetailsMapper instances for Dagger: get resolves the locale and deep-link
 * providers at call time and passes them to createMapper, so each get builds a new mapper whose
 * base URL is read from the resolver at that moment. create only wraps the two providers.
 */
package paymentdetails

import app.info.display.LocaleHelper
import app.config.DeepLinkResolver
import dagger.internal.Factory
import javax.inject.Provider

class PaymentDetailsMapperFactory(
        private val localeProvider: Provider<LocaleHelper>,
        private val environment: Provider<DeepLinkResolver>
) : Factory<PaymentDetailsMapper> {
    override fun get(): PaymentDetailsMapper {
        return createMapper(localeProvider.get(), environment.get())
    }

    companion object {
        @JvmStatic
        fun create(localeProvider: Provider<LocaleHelper>, environment: Provider<DeepLinkResolver>): PaymentDetailsMapperFactory {
            return PaymentDetailsMapperFactory(localeProvider, environment)
        }

        fun createMapper(localeProvider: LocaleHelper, environment: DeepLinkResolver): PaymentDetailsMapper {
            return PaymentDetailsMapper(localeProvider, environment)
        }
    }
}
