/*
 * Supplies AccountWelsaZaApi in Dagger style. get takes an ApiCallLogger from its provider and
 * passes it with the module to provideApi, which delegates to the module's provideReasonsApi and
 * rejects a null result. No instance is kept, so each get asks the module again.
 */
package welsaza

import app.config.ApiCallLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AccountDeletionApiFactory(
    private val module: AccountDeletionApiModule,
    private val backend: Provider<ApiCallLogger>,
) : Factory<AccountWelsaZaApi> {

    override fun get(): AccountWelsaZaApi {
        return provideApi(module, backend.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: AccountDeletionApiModule,
            backend: Provider<ApiCallLogger>,
        ): AccountDeletionApiFactory {
            return AccountDeletionApiFactory(module, backend)
        }

        fun provideApi(
            module: AccountDeletionApiModule,
            backend: ApiCallLogger,
        ): AccountWelsaZaApi {
            // Throws NullPointerException with this message if the module returns null.
            return Preconditions.checkNotNull(
                module.provideReasonsApi(backend),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
