/*
 * Factory that yields a ReservationExtensionPricingApi on each get call. It takes an ApiCallLogger
 * from its provider and hands it, with the module, to provide. That method calls the matching
 * module method and fails on a null result through Preconditions.checkNotNull.
 */
package app.injection

import app.config.ApiCallLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import melrera.ReservationExtensionPricingApi

class ReservationExtensionPricingApiFactory(
    private val module: BackendModule,
    private val backend: Provider<ApiCallLogger>,
) : Factory<ReservationExtensionPricingApi> {

    override fun get(): ReservationExtensionPricingApi {
        // This class caches nothing, so every call reads the provider again and asks the module
        // for a new result.
        return provide(module, backend.get())
    }

    companion object Companion {

        @JvmStatic
        fun create(
            module: BackendModule,
            backend: Provider<ApiCallLogger>,
        ): ReservationExtensionPricingApiFactory {
            return ReservationExtensionPricingApiFactory(module, backend)
        }

        /**
         * A null from the module fails here with this message instead of reaching the caller.
         */
        fun provide(module: BackendModule, backend: ApiCallLogger): ReservationExtensionPricingApi = Preconditions.checkNotNull(
            module.provideReservationExtensionPricingApi(backend),
            "Cannot return null from a non-@Nullable @Provides method",
        )
    }
}
