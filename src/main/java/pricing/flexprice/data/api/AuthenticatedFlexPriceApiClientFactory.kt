/*
 * Builds AuthenticatedFlexPriceApiClient instances from Provider-supplied dependencies in the
 * shape of a Dagger Factory. get resolves each of the five providers afresh on every call and
 * hands the values to createClient. create only wraps the providers and resolves none of them.
 */
package pricing.flexprice.data.api

import app.info.display.LocaleHelper
import app.location2.CurrentLocationSource
import app.overlay2.TokenStore
import app.config.ApiCallLogger
import dagger.internal.Factory
import javax.inject.Provider

class AuthenticatedFlexPriceApiClientFactory(
    private val apiProvider: Provider<PricingApi>,
    private val backendProvider: Provider<ApiCallLogger>,
    private val currentCityProvider: Provider<CurrentLocationSource>,
    private val localProvider: Provider<LocaleHelper>,
    private val tracingProvider: Provider<TokenStore>
) : Factory<AuthenticatedFlexPriceApiClient> {
    /**
     * Constructs a new client on every call from the providers' current values.
     */
    override fun get(): AuthenticatedFlexPriceApiClient {
        return AuthenticatedFlexPriceApiClientFactory.createClient(
            apiProvider.get(),
            backendProvider.get(),
            currentCityProvider.get(),
            localProvider.get(),
            tracingProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            apiProvider: Provider<PricingApi>,
            backendProvider: Provider<ApiCallLogger>,
            currentCityProvider: Provider<CurrentLocationSource>,
            localProvider: Provider<LocaleHelper>,
            tracingProvider: Provider<TokenStore>
        ): AuthenticatedFlexPriceApiClientFactory {
            return AuthenticatedFlexPriceApiClientFactory(
                apiProvider,
                backendProvider,
                currentCityProvider,
                localProvider,
                tracingProvider
            )
        }

        /**
         * Arguments are passed straight through in constructor order: api, backend, location
         * source, locale helper, tracing.
         */
        fun createClient(
            api: PricingApi,
            backend: ApiCallLogger,
            currentCityProvider: CurrentLocationSource,
            localProvider: LocaleHelper,
            tracing: TokenStore
        ): AuthenticatedFlexPriceApiClient {
            return AuthenticatedFlexPriceApiClient(
                api,
                backend,
                currentCityProvider,
                localProvider,
                tracing
            )
        }
    }
}
