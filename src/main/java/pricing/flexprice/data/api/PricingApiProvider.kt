/*
 * Supplies PricingApi through a Dagger-style Factory. get resolves the logging backend from its
 * provider and delegates to ApiModule.provideApi through the static helper, which rejects a null
 * result.
 */
package pricing.flexprice.data.api

import app.config.ApiCallLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class PricingApiProvider(
    private val module: ApiModule,
    private val backendProvider: Provider<ApiCallLogger>
) : Factory<PricingApi> {
    override fun get(): PricingApi {
        return PricingApiProvider.provideApi(
            module,
            backendProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            module: ApiModule,
            backendProvider: Provider<ApiCallLogger>
        ): PricingApiProvider {
            // Only stores the module and provider; nothing is built until get runs.
            return PricingApiProvider(
                module, backendProvider
            )
        }

        /**
         * checkNotNull throws a NullPointerException with the given message if the module returns
         * null, so a null PricingApi is never handed out.
         */
        fun provideApi(module: ApiModule, backend: ApiCallLogger): PricingApi {
            return Preconditions.checkNotNull(
                module.provideApi(backend),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
