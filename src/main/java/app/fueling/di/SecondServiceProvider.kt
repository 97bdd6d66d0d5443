/*
 * Supplies the DigitalFuelingShellApi for the second fueling service. It follows the same path as
 * the first-service factory: get fetches an ApiCallLogger from its Provider, and provideService
 * has FuelingBackendModule.provideSecondService create the API from that logger. Building the
 * factory through create triggers no lookup.
 */
package app.fueling.di

import api.DigitalFuelingShellApi
import app.config.ApiCallLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Factory for the service of the second fueling service, created by
 * [FuelingBackendModule.provideSecondService].
 */
class SecondServiceProvider(
    private val module: FuelingBackendModule,
    private val backend: Provider<ApiCallLogger>
) : Factory<DigitalFuelingShellApi> {
    override fun get(): DigitalFuelingShellApi {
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
        ): SecondServiceProvider {
            return SecondServiceProvider(
                module,
                backend
            )
        }

        fun provideService(module: FuelingBackendModule, backend: ApiCallLogger): DigitalFuelingShellApi {
            // A null result from the module stops here with a NullPointerException carrying this
            // message, so callers always receive an instance.
            return Preconditions.checkNotNull(
                module.provideSecondService(backend),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
