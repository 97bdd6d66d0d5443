package account

import app.config.AnalyticsTracker
import dagger.Lazy
import app.authenticator.AccountManager
import authentication.session.SessionTokenProvider
import authentication.session.UserDataCleaner
import communication.api.authenticated.KeycloakApiClient
import dagger.internal.Factory as Factory2
import dagger.internal.DoubleCheck as Providers
import javax.inject.Provider as Provider3

/**
 * Four dependencies are wrapped lazily so they are only resolved when the manager first uses them;
 * analytics, the account manager and the token provider resolve eagerly.
 */
class UserAccountManagerFactory(
    private val analytics: Provider3<AnalyticsTracker>,
    private val keycloakApiClient: Provider3<KeycloakApiClient>,
    private val legacyUserIdProvider: Provider3<UserUuidProvider>,
    private val userDataRemover: Provider3<UserDataCleaner>,
    private val lastTimeWeCheckedUserHadAccountRepository: Provider3<LastCheckedHadAccountStorage>,
    private val accountManagerWrapper: Provider3<AccountManager>,
    private val authTokenProvider: Provider3<SessionTokenProvider>
) : Factory2<UserAccountManager> {
    /**
     * Providers.lazy defers each provider's get() until the manager needs it, so building the
     * manager does not construct the API client, user-id provider, cleaner or storage.
     */
    override fun get() = createManager(
        analytics = analytics.get(),
        keycloakApiClient = Providers.lazy(keycloakApiClient),
        legacyUserIdProvider = Providers.lazy(legacyUserIdProvider),
        userDataRemover = Providers.lazy(userDataRemover),
        lastTimeWeCheckedUserHadAccountRepository = Providers.lazy(lastTimeWeCheckedUserHadAccountRepository),
        accountManagerWrapper = accountManagerWrapper.get(),
        authTokenProvider = authTokenProvider.get()
    )

    /**
     * createFactory keeps the unresolved providers; createManager takes already resolved or lazy
     * instances.
     */
    companion object {
        @JvmStatic
        fun createFactory(
            analytics: Provider3<AnalyticsTracker>,
            keycloakApiClient: Provider3<KeycloakApiClient>,
            legacyUserIdProvider: Provider3<UserUuidProvider>,
            userDataRemover: Provider3<UserDataCleaner>,
            lastTimeWeCheckedUserHadAccountRepository: Provider3<LastCheckedHadAccountStorage>,
            accountManagerWrapper: Provider3<AccountManager>,
            authTokenProvider: Provider3<SessionTokenProvider>
        ) = UserAccountManagerFactory(
                analytics = analytics,
                keycloakApiClient = keycloakApiClient,
                legacyUserIdProvider = legacyUserIdProvider,
                userDataRemover = userDataRemover,
                lastTimeWeCheckedUserHadAccountRepository = lastTimeWeCheckedUserHadAccountRepository,
                accountManagerWrapper = accountManagerWrapper,
                authTokenProvider = authTokenProvider
            )

        // Mixed qualified and imported Lazy types name the same app.inject.Lazy, so any caller
        // passes that one wrapper type.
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
