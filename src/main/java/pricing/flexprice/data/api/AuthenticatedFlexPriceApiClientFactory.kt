package pricing.flexprice.data.api

import app.info.display.LocaleHelper
import app.location2.CurrentLocationSource
import app.overlay2.TokenStore
import app.config.ApiCallLogger
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * Holds providers, not instances, so each dependency is resolved only when get() runs.
 */
class AuthenticatedFlexPriceApiClientFactory(
    private val apiProvider: a_2<PricingApi>,
    private val backendProvider: a_2<ApiCallLogger>,
    private val currentCityProvider: a_2<CurrentLocationSource>,
    private val localProvider: a_2<LocaleHelper>,
    private val tracingProvider: a_2<TokenStore>
) : e_2<AuthenticatedFlexPriceApiClient> {
    /**
     * Every call builds a new client from freshly resolved dependencies; nothing is cached here.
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
            apiProvider: a_2<PricingApi>,
            backendProvider: a_2<ApiCallLogger>,
            currentCityProvider: a_2<CurrentLocationSource>,
            localProvider: a_2<LocaleHelper>,
            tracingProvider: a_2<TokenStore>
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
         * Builds a client directly from ready instances; the argument order must match the client
         * constructor.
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
