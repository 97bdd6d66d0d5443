package account.password.reset

import account.password.api.ResetPasswordApiClient
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class ResetPasswordViewModelFactory(
    private val apiClientProvider: Provider3<ResetPasswordApiClient>
) : Factory2<ResetPasswordViewModel> {
    companion object {
        @JvmStatic
        fun create(
            apiClientProvider: Provider3<ResetPasswordApiClient>
        ): ResetPasswordViewModelFactory {
            return ResetPasswordViewModelFactory(apiClientProvider)
        }

        /**
         * Builds a view model from a ready client, without going through the provider.
         */
        fun createViewModel(resetPasswordApiClient: ResetPasswordApiClient): ResetPasswordViewModel {
            return ResetPasswordViewModel(resetPasswordApiClient)
        }
    }

    /**
     * Asks the provider for a client on every call, so each view model gets whatever client it
     * supplies then.
     */
    override fun get(): ResetPasswordViewModel {
        val apiClient = apiClientProvider.get()
        return createViewModel(apiClient)
    }
}
