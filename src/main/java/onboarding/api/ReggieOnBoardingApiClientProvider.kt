package onboarding.api

import communication.net.AuthenticatedCallWrapper
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

class ReggieOnBoardingApiClientProvider constructor(
    private val api: a_2<ReggieOnBoardingApi>,
    private val authenticatedCallWrapper: a_2<AuthenticatedCallWrapper>
) : e_2<ReggieOnBoardingApiClient> {

    /**
     * Resolves both dependencies on every get, so their own scoping decides sharing.
     */
    override fun get(): ReggieOnBoardingApiClient = createClient(
        api.get(), authenticatedCallWrapper.get()
    )

    companion object {

        @JvmStatic
        fun create(api: a_2<ReggieOnBoardingApi>, authenticatedCallWrapper: a_2<AuthenticatedCallWrapper>): ReggieOnBoardingApiClientProvider =
            ReggieOnBoardingApiClientProvider(api, authenticatedCallWrapper)

        // Each call builds a new client; nothing is cached between get calls.
        fun createClient(api: ReggieOnBoardingApi, authenticatedCallWrapper: AuthenticatedCallWrapper): ReggieOnBoardingApiClient {
            return ReggieOnBoardingApiClient(api, authenticatedCallWrapper)
        }
    }

}
