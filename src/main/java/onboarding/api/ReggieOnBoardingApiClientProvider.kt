/*
 * Dagger factory that builds ReggieOnBoardingApiClient from providers of its API and call wrapper.
 */
package onboarding.api

import communication.net.AuthenticatedCallWrapper
import dagger.internal.Factory
import javax.inject.Provider

class ReggieOnBoardingApiClientProvider constructor(
    private val api: Provider<ReggieOnBoardingApi>,
    private val authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>
) : Factory<ReggieOnBoardingApiClient> {

    /**
     * Each call reads both providers and constructs a fresh client, since this factory keeps no
     * instance of its own.
     */
    override fun get(): ReggieOnBoardingApiClient = createClient(
        api.get(), authenticatedCallWrapper.get()
    )

    companion object {

        @JvmStatic
        fun create(api: Provider<ReggieOnBoardingApi>, authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>): ReggieOnBoardingApiClientProvider =
            ReggieOnBoardingApiClientProvider(api, authenticatedCallWrapper)

        // Builds a client directly from already resolved dependencies, without going through
        // providers.
        fun createClient(api: ReggieOnBoardingApi, authenticatedCallWrapper: AuthenticatedCallWrapper): ReggieOnBoardingApiClient {
            return ReggieOnBoardingApiClient(api, authenticatedCallWrapper)
        }
    }

}
