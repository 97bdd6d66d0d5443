/*
 * Builds PersonalDataApiClient instances from three injected providers. create only stores the
 * providers and resolves none of them. Each call to get resolves all three providers and
 * constructs a new client through newInstance.
 */
package account.personal

import account.UserAccountManager
import communication.net.AuthenticatedCallWrapper
import javax.inject.Provider

class PersonalDataApiClientFactory(
    private val profileDataApi: Provider<ProfileDataApi>,
    private val authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>,
    private val userAccountManager: Provider<UserAccountManager>,
) : dagger.internal.Factory<PersonalDataApiClient> {

    /**
     * The providers are resolved here, on every call, rather than when the factory is built.
     */
    override fun get(): PersonalDataApiClient = newInstance(
        profileDataApi.get(),
        authenticatedCallWrapper.get(),
        userAccountManager.get()
    )

    companion object Factory {

        @JvmStatic
        fun create(
            profileDataApi: Provider<ProfileDataApi>,
            authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>,
            userAccountManager: Provider<UserAccountManager>
        ): PersonalDataApiClientFactory = PersonalDataApiClientFactory(
            profileDataApi,
            authenticatedCallWrapper,
            userAccountManager
        )

        // Takes already resolved dependencies and passes them straight to the constructor, with no
        // provider lookup.
        fun newInstance(
            profileDataApi: ProfileDataApi,
            authenticatedCallWrapper: AuthenticatedCallWrapper,
            userAccountManager: UserAccountManager
        ): PersonalDataApiClient {
            return PersonalDataApiClient(profileDataApi, authenticatedCallWrapper, userAccountManager)
        }
    }
}
