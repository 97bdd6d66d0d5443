/*
 * Builds UserAccountManager instances for dependency injection from seven providers. get()
 * resolves the analytics tracker, account manager wrapper and session token provider at once. It
 * wraps the Keycloak API client, user-id provider, data cleaner and last-checked storage in
 * DoubleCheck lazies, so those are resolved only when the manager calls their get(). createFactory
 * only stores the providers, and createManager is the plain constructor call, which can also take
 * dependencies that are already built.
 */
package account

import app.config.AnalyticsTracker
import dagger.Lazy
import app.authenticator.AccountManager
import authentication.session.SessionTokenProvider
import authentication.session.UserDataCleaner
import communication.api.authenticated.KeycloakApiClient
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * Holds providers rather than instances, so nothing is resolved before get(), and each get() call
 * builds a separate UserAccountManager. A DoubleCheck lazy calls its provider at most once and
 * then returns the same value. Because get() wraps new lazies on every call, two managers share a
 * lazily resolved dependency only if the provider itself hands out a shared instance.
 */
class UserAccountManagerFactory(
    private val analytics: Provider<AnalyticsTracker>,
    private val keycloakApiClient: Provider<KeycloakApiClient>,
    private val legacyUserIdProvider: Provider<UserUuidProvider>,
    private val userDataRemover: Provider<UserDataCleaner>,
    private val lastTimeWeCheckedUserHadAccountRepository: Provider<LastCheckedHadAccountStorage>,
    private val accountManagerWrapper: Provider<AccountManager>,
    private val authTokenProvider: Provider<SessionTokenProvider>
) : Factory<UserAccountManager> {
    /**
     * DoubleCheck.lazy defers each provider's get() until the manager needs it, so building the
     * manager does not construct the API client, user-id provider, cleaner or storage.
     */
    override fun get() = createManager(
        analytics = analytics.get(),
        keycloakApiClient = DoubleCheck.lazy(keycloakApiClient),
        legacyUserIdProvider = DoubleCheck.lazy(legacyUserIdProvider),
        userDataRemover = DoubleCheck.lazy(userDataRemover),
        lastTimeWeCheckedUserHadAccountRepository = DoubleCheck.lazy(lastTimeWeCheckedUserHadAccountRepository),
        accountManagerWrapper = accountManagerWrapper.get(),
        authTokenProvider = authTokenProvider.get()
    )

    companion object {
        // Static entry point that only stores the providers; no dependency is resolved here.
        @JvmStatic
        fun createFactory(
            analytics: Provider<AnalyticsTracker>,
            keycloakApiClient: Provider<KeycloakApiClient>,
            legacyUserIdProvider: Provider<UserUuidProvider>,
            userDataRemover: Provider<UserDataCleaner>,
            lastTimeWeCheckedUserHadAccountRepository: Provider<LastCheckedHadAccountStorage>,
            accountManagerWrapper: Provider<AccountManager>,
            authTokenProvider: Provider<SessionTokenProvider>
        ) = UserAccountManagerFactory(
                analytics = analytics,
                keycloakApiClient = keycloakApiClient,
                legacyUserIdProvider = legacyUserIdProvider,
                userDataRemover = userDataRemover,
                lastTimeWeCheckedUserHadAccountRepository = lastTimeWeCheckedUserHadAccountRepository,
                accountManagerWrapper = accountManagerWrapper,
                authTokenProvider = authTokenProvider
            )

        // Builds the manager without going through any Provider. The four Lazy parameters stay
        // unresolved until their get() is called, while the other three must already be built.
        // Arguments are passed by name, so changing their order here cannot swap them.
        fun createManager(
            analytics: AnalyticsTracker,
            keycloakApiClient: Lazy<KeycloakApiClient>,
            legacyUserIdProvider: Lazy<UserUuidProvider>,
            userDataRemover: Lazy<UserDataCleaner>,
            lastTimeWeCheckedUserHadAccountRepository: Lazy<LastCheckedHadAccountStorage>,
            accountManagerWrapper: AccountManager,
            authTokenProvider: SessionTokenProvider
        ) = UserAccountManager(
                analytics = analytics,
                keycloakApiClient = keycloakApiClient,
                legacyUserIdProvider = legacyUserIdProvider,
                userDataRemover = userDataRemover,
                lastTimeWeCheckedUserHadAccountRepository = lastTimeWeCheckedUserHadAccountRepository,
                accountManagerWrapper = accountManagerWrapper,
                authTokenProvider = authTokenProvider
            )
    }
}
