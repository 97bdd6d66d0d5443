/*
 * Dagger factory for FeatureTogglesRepository. It holds four Providers. get() resolves them and
 * hands the instances to createToggleRepository, which calls the constructor. The two Retrofit
 * Providers share one type and are told apart only by position: the first builds the
 * feature-toggle API and the second builds the whitelist API.
 */
package feature.toggles

import communication.dependencies.UserAccountInteractor
import communication.net.AuthenticatedCallWrapper
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

class FeatureTogglesRepositoryFactory(
    private val authRetrofitLegacy: Provider<Retrofit>,
    private val authRetrofit: Provider<Retrofit>,
    private val authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>,
    private val accountController: Provider<UserAccountInteractor>
): Factory<FeatureTogglesRepository> {
    /**
     * Every call resolves all four Providers and constructs a new repository, because this method
     * keeps no cached instance.
     */
    override fun get(): FeatureTogglesRepository =
        createToggleRepository(authRetrofitLegacy = authRetrofitLegacy.get(),
                authRetrofit = authRetrofit.get(),
                authenticatedCallWrapper = authenticatedCallWrapper.get(),
                accountController = accountController.get())
    
    companion object Creator {
        // create stores the Providers without calling them, so no Retrofit or wrapper is obtained
        // until get() runs.
        @JvmStatic
        fun create(
                authRetrofitLegacy: Provider<Retrofit>,
                authRetrofit: Provider<Retrofit>,
            authenticatedCallWrapper: Provider<AuthenticatedCallWrapper>,
            accountController: Provider<UserAccountInteractor>
        ): FeatureTogglesRepositoryFactory {
            return FeatureTogglesRepositoryFactory(authRetrofitLegacy,
            authRetrofit,
                    authenticatedCallWrapper,
                    accountController)
        }
        
        // Argument order matters here. Swapping the two Retrofit arguments would build each API
        // from the other's Retrofit, and the compiler cannot catch this because both have the same
        // type.
        fun createToggleRepository(
            authRetrofitLegacy: Retrofit,
            authRetrofit: Retrofit,
                authenticatedCallWrapper: AuthenticatedCallWrapper,
                accountController: UserAccountInteractor
        ): FeatureTogglesRepository {
            return FeatureTogglesRepository(authRetrofitLegacy,
            authRetrofit,
                    authenticatedCallWrapper,
                    accountController)
        }
    }
}
