/*
 * Builds AccountDeletionViewModel instances for Dagger: get() resolves each Provider at call time
 * and hands the values to newViewModel, which calls the constructor.
 */
package account.deletion.internal.domain

import account.UserAccountManager
import welsaza.AccountWelsaZaRepository
import dagger.internal.Factory
import account.personal.PersonalDataApiClient
import javax.inject.Provider

/**
 * Holds Providers instead of instances, so the dependencies are resolved only when get() runs, not
 * when the factory is built.
 */
internal class AccountDeletionViewModelFactory(
    private val userAccountManager: Provider<UserAccountManager>,
    private val profileDataApiClient: Provider<PersonalDataApiClient>,
    private val bethApiClient: Provider<AccountWelsaZaRepository>,
) : Factory<AccountDeletionViewModel> {

    override fun get(): AccountDeletionViewModel {
        // Each call constructs a new view model, so its cached reasons request and relays belong
        // to that instance alone.
        return newViewModel(
            userAccountManager.get(),
            profileDataApiClient.get(),
            bethApiClient.get()
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers invoke create as a static method on the factory class.
         */
        @JvmStatic
        fun create(
            userAccountManager: Provider<UserAccountManager>,
            profileDataApiClient: Provider<PersonalDataApiClient>,
            bethApiClient: Provider<AccountWelsaZaRepository>,
        ): AccountDeletionViewModelFactory {
            return AccountDeletionViewModelFactory(
                userAccountManager = userAccountManager,
                profileDataApiClient = profileDataApiClient,
                bethApiClient = bethApiClient
            )
        }

        /**
         * Takes already resolved dependencies, so callers can build a view model without
         * Providers; get() delegates here.
         */
        fun newViewModel(
            userAccountManager: UserAccountManager,
            profileDataApiClient: PersonalDataApiClient,
            bethApiClient: AccountWelsaZaRepository,
        ): AccountDeletionViewModel {
            return AccountDeletionViewModel(
                userAccountManager = userAccountManager,
                profileDataApiClient = profileDataApiClient,
                bethApiClient = bethApiClient
            )
        }
    }
}
