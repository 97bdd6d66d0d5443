/*
 * Dagger factory for PaymentsApi. get takes an ApiCallLogger from its provider and passes it, with
 * the stored module, to provideApi, which calls the module's providePaymentsApi and rejects a null
 * result.
 */
package app.payment

import app.config.ApiCallLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class PaymentsApiFactory(private val module: PaymentsApiModule, private val backendProvider: Provider<ApiCallLogger>) : Factory<PaymentsApi> {
    override fun get(): PaymentsApi {
        return PaymentsApiFactory.provideApi(module, this.backendProvider.get())
    }

    companion object {
        @JvmStatic
        fun newFactory(module: PaymentsApiModule, backend: Provider<ApiCallLogger>): PaymentsApiFactory {
            return PaymentsApiFactory(module, backend)
        }

        fun provideApi(module: PaymentsApiModule, backend: ApiCallLogger): PaymentsApi {
            // Throws with this message if the module returns null, so a consumer never receives a
            // null PaymentsApi from this factory.
            return Preconditions.checkNotNull(
                    module.providePaymentsApi(backend),
                    "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
