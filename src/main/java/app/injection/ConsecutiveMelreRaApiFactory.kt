/*
 * Factory that yields a ConsecutiveMelreRaApi on each get call. It takes an ApiCallLogger from its
 * provider and passes it, with the module, to provide. That method calls the module and fails on a
 * null result through Preconditions.checkNotNull.
 */
package app.injection

import app.config.ApiCallLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import melrera.ConsecutiveMelreRaApi

class ConsecutiveMelreRaApiFactory(
    private val module: BackendModule,
    private val backend: Provider<ApiCallLogger>,
) : Factory<ConsecutiveMelreRaApi> {

    override fun get(): ConsecutiveMelreRaApi {
        // This class caches nothing, so every call reads the provider again and asks the module
        // for a new result.
        return provide(module, backend.get())
    }

    companion object Companion {

        @JvmStatic
        fun create(
            module: BackendModule,
            backend: Provider<ApiCallLogger>,
        ): ConsecutiveMelreRaApiFactory {
            return ConsecutiveMelreRaApiFactory(module, backend)
        }

        /**
         * The check turns a null from the module into an immediate failure carrying this message,
         * rather than handing a null to callers.
         */
        fun provide(module: BackendModule, backend: ApiCallLogger): ConsecutiveMelreRaApi = Preconditions.checkNotNull(
            module.provideConsecutiveMelreRaApi(backend),
            "Cannot return null from a non-@Nullable @Provides method",
        )
    }
}
