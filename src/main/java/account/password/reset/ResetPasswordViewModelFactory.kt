/*
 * Factory that builds a new ResetPasswordViewModel on each get(), taking the api client from its
 * Provider at that moment; the companion's create and createViewModel let callers build the
 * factory or the view model without an instance.
 */
package account.password.reset

import account.password.api.ResetPasswordApiClient
import dagger.internal.Factory
import javax.inject.Provider

class ResetPasswordViewModelFactory(
    private val apiClientProvider: Provider<ResetPasswordApiClient>
) : Factory<ResetPasswordViewModel> {
    companion object {
        @JvmStatic
        fun create(
            apiClientProvider: Provider<ResetPasswordApiClient>
        ): ResetPasswordViewModelFactory {
            return ResetPasswordViewModelFactory(apiClientProvider)
        }

        fun createViewModel(resetPasswordApiClient: ResetPasswordApiClient): ResetPasswordViewModel {
            return ResetPasswordViewModel(resetPasswordApiClient)
        }
    }

    override fun get(): ResetPasswordViewModel {
        val apiClient = apiClientProvider.get()
        return createViewModel(apiClient)
    }
}
