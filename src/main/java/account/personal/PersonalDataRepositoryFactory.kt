/*
 * Builds PersonalDataRepository instances from three injected providers. create only stores the
 * providers and resolves none of them. Each call to get resolves the providers and builds a new
 * repository through newInstance.
 */
package account.personal

import account.UserAccountManager
import javax.inject.Provider

class PersonalDataRepositoryFactory(
    private val userAccountManager: Provider<UserAccountManager>,
    private val profileDataApiClient: Provider<PersonalDataApiClient>,
    private val accountRepository: Provider<PersonalDataStorage>,
) : dagger.internal.Factory<PersonalDataRepository> {

    /**
     * Each call resolves all three providers again and returns a separate repository object.
     */
    override fun get(): PersonalDataRepository = newInstance(
        userAccountManager.get(),
        profileDataApiClient.get(),
        accountRepository.get()
    )

    companion object Factory {

        @JvmStatic
        fun create(
            userAccountManager: Provider<UserAccountManager>,
            profileDataApiClient: Provider<PersonalDataApiClient>,
            accountRepository: Provider<PersonalDataStorage>
        ): PersonalDataRepositoryFactory = PersonalDataRepositoryFactory(
            userAccountManager,
            profileDataApiClient,
            accountRepository
        )

        // Takes already resolved dependencies and passes them straight to the constructor in the
        // same order.
        fun newInstance(
            userAccountManager: UserAccountManager,
            profileDataApiClient: PersonalDataApiClient,
            accountRepository: PersonalDataStorage
        ): PersonalDataRepository {
            return PersonalDataRepository(
                userAccountManager,
                profileDataApiClient,
                accountRepository
            )
        }
    }
}
