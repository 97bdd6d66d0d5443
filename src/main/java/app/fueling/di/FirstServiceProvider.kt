/*
 * Supplies the FuelingApi for the first fueling service. get resolves the ApiCallLogger Provider,
 * and provideService passes that logger to FuelingBackendModule.provideFirstService, which creates
 * the API. create only stores the module and the Provider, so no logger is fetched until get runs.
 */
package app.fueling.di

import app.fueling.q8.FuelingApi
import app.config.ApiCallLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Factory for the service of the first fueling service, created by
 * [FuelingBackendModule.provideFirstService].
 */
class FirstServiceProvider(
    private val module: FuelingBackendModule,
    private val backend: Provider<ApiCallLogger>
) : Factory<FuelingApi> {
    override fun get(): FuelingApi {
        return provideService(
            module,
            backend.get()
        )
    }

    companion object {

        @JvmStatic
        fun create(
            module: FuelingBackendModule,
            backend: Provider<ApiCallLogger>
        ): FirstServiceProvider {
            return FirstServiceProvider(
                module,
                backend
            )
        }

        fun provideService(module: FuelingBackendModule, backend: ApiCallLogger): FuelingApi {
            // Dagger's checkNotNull throws a NullPointerException with this message if the module
            // hands back null, so get never returns null.
            return Preconditions.checkNotNull(
                module.provideFirstService(backend),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
