package pricing.flexprice.data.api

import app.config.ApiCallLogger
import dagger.internal.Factory as e_2
import dagger.internal.Preconditions as i_2
import javax.inject.Provider as a_2

class PricingApiProvider(
    private val module: ApiModule,
    private val backendProvider: a_2<ApiCallLogger>
) : e_2<PricingApi> {
    /**
     * Each call fetches the logger again and asks the module for the API; nothing is cached here.
     */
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
            backendProvider: a_2<ApiCallLogger>
        ): PricingApiProvider {
            return PricingApiProvider(
                module, backendProvider
            )
        }

        fun provideApi(module: ApiModule, backend: ApiCallLogger): PricingApi {
            // A null from module.provideApi is rejected with this message.
            return i_2.checkNotNull(
                module.provideApi(backend),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
