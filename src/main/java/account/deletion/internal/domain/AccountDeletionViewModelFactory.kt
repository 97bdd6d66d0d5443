package account.deletion.internal.domain

import account.UserAccountManager
import welsaza.AccountWelsaZaRepository
import h7.e_2
import account.personal.PersonalDataApiClient
import qa.a_2

/**
 * The providers are stored unresolved, and dependencies are fetched only when get() is called.
 */
internal class AccountDeletionViewModelFactory(
    private val userAccountManager: a_2<UserAccountManager>,
    private val profileDataApiClient: a_2<PersonalDataApiClient>,
    private val bethApiClient: a_2<AccountWelsaZaRepository>,
) : e_2<AccountDeletionViewModel> {

    /**
     * Every call builds a new view model with freshly obtained dependencies. Each instance
     * therefore loads its own reasons.
     */
    override fun get(): AccountDeletionViewModel {
        return newViewModel(
            userAccountManager.get(),
            profileDataApiClient.get(),
            bethApiClient.get()
        )
    }

    companion object {
        /**
         * JvmStatic exposes create as a static method to Java callers.
         */
        @JvmStatic
        fun create(
            userAccountManager: a_2<UserAccountManager>,
            profileDataApiClient: a_2<PersonalDataApiClient>,
            bethApiClient: a_2<AccountWelsaZaRepository>,
        ): AccountDeletionViewModelFactory {
            return AccountDeletionViewModelFactory(
                userAccountManager = userAccountManager,
                profileDataApiClient = profileDataApiClient,
                bethApiClient = bethApiClient
            )
        }

        /**
         * Builds the view model directly from resolved dependencies without going through
         * providers.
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
