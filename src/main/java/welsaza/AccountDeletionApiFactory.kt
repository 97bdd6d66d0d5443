package welsaza

import app.config.ApiCallLogger
import dagger.internal.Factory as e_2
import dagger.internal.Preconditions as i_2
import javax.inject.Provider as a_2

class AccountDeletionApiFactory(
    private val module: AccountDeletionApiModule,
    private val backend: a_2<ApiCallLogger>,
) : e_2<AccountWelsaZaApi> {

    override fun get(): AccountWelsaZaApi {
        // Reads the backend provider on every call, then delegates to the module.
        return provideApi(module, backend.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: AccountDeletionApiModule,
            backend: a_2<ApiCallLogger>,
        ): AccountDeletionApiFactory {
            return AccountDeletionApiFactory(module, backend)
        }

        fun provideApi(
            module: AccountDeletionApiModule,
            backend: ApiCallLogger,
        ): AccountWelsaZaApi {
            // The module's result is passed through a null check; a null API fails here with this
            // message instead of being handed to callers.
            return i_2.checkNotNull(
                module.provideReasonsApi(backend),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
