package authentication.data

import androidUtils.LogScope
import app.logging3.Logger2
import app.overlay2.TokenStore
import com.jakewharton.rxrelay3.PublishRelay
import communication.api.authenticated.KeycloakApiClient
import communication.dependencies.UserAccountInteractor
import dagger.Lazy
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import rx.extensions.shareReplay
import rx.model.Optional
import rx.model.toOptional
import auth.token.Clock2

/**
 * Source for Auth Token that takes care of caching it and refreshing when needed.
 */
@javax.inject.Singleton
class RefreshableAuthTokenProvider(
    private val keycloakApiClient: KeycloakApiClient,
    accountController: Lazy<UserAccountInteractor>,
    private val expirationRefreshTimer: TokenExpirationTimer,
    authTokenDeliverySchedulerProvider: Clock2,
    private val tracing: TokenStore,
) {

    // Refresh relay that triggers Auth Token refresh from the API
    private val refreshRelay = PublishRelay.create<Unit>()

    // Our cache
    private var cachedToken: Optional<AuthToken> = Optional.empty()

    // AuthToken for API access is lazy evaluated stream of API Tokens
    private val authTokenLazy = lazy {
        // Built once on first access; every caller of getAuthToken gets this one shared stream, so
        // the API and the expiration timer are not set up again per subscriber.
        accountController.get().observeAuthState()
            .distinctUntilChanged()
            // We must switch the logic if account authentication state changes
            .switchMap { isAuthenticated ->
                if (isAuthenticated) {
                    // Each switch to authenticated rebuilds the stream, so the cache check runs
                    // again before any refresh request is handled.
                    createAuthTokenStream()
                        .map { it.toOptional() }
                } else {
                    // On logout the in-flight stream is disposed and an empty value is pushed,
                    // which also clears cachedToken in the next step.
                    Observable.just(Optional.empty())
                }
            }
            // Request refresh whenever the token is expired
            .doOnNext { cachedToken = it } // Cache last value
            .doOnNext { expirationRefreshTimer.submitToken(it) } // TokenExpirationTimer submission
            .doOnNext { (token) -> // Log token state and force refresh when it's expired
                when {
                    token == null -> Logger2.warn(LogScope.AUTH, "Token is not available.")
                    // An expired token still reaches the cache and timer, but only as a trigger
                    // for a new refresh; it is filtered out below.
                    token.isExpired() -> {
                        requestRefresh()
                        Logger2.warn(LogScope.AUTH, "Token is expired. Forcing refresh.")
                    }
                    else -> Logger2.info(LogScope.AUTH, "Auth token acquired.")
                }
            }
            .shareReplay()
            // Transform token
            .switchMapMaybe { (token) ->
                if (token == null || token.isExpired()) {
                    // Consumers never see an empty or expired token; they simply wait for the next
                    // valid one.
                    Maybe.empty()
                } else {
                    Maybe.just(token)
                }
            }
            .observeOn(authTokenDeliverySchedulerProvider.scheduler) // Make sure consumers are delivered on the right scheduler
    }

    /**
     * Creates AuthToken stream combining refresh triggers and cached values
     */
    private fun createAuthTokenStream(): Observable<AuthToken> {
        // concat first settles the current cache state, then listens for refreshes; because
        // observeCachedToken completes after one item, refresh requests are only subscribed
        // afterwards.
        return Observable.concat(observeCachedToken(), observeRefreshRequests()) // Listen for both cache and refresh requests
            .switchMapMaybe { action ->
                when (action) {
                    // Token is present, emit it
                    is AuthAction.Emit -> Maybe.just(action.token)

                    // Clear cache and trigger refresh
                    AuthAction.Clear -> {
                        // The cache is emptied before the network call, so a resubscription during
                        // the refresh cannot replay the old token.
                        clearCachedToken()
                        tracing.startJwtTokenTrace()
                        // A newer Clear switches away from this call, so only the latest refresh
                        // result is emitted.
                        keycloakApiClient.refreshToken() // Perform refresh
                            .doOnSuccess { tracing.stopJwtTokenTrace() }
                    }
                }
            }
    }

    /**
     * On cached token change send this to next chain. When cached value is empty or expired send [AuthAction.Clear]
     * @return Observable emitting [AuthAction]
     */
    private fun observeCachedToken(): Observable<AuthAction> {
        // Reads cachedToken at call time; with a valid cached token no refresh is made after
        // re-authentication.
        return Observable.just(cachedToken)
            .map { (token) ->
                if (token == null || token.isExpired()) {
                    AuthAction.Clear
                } else {
                    AuthAction.Emit(token)
                }
            }
    }

    /**
     * Observe requests to refresh token and respond with [AuthAction.Clear] accordingly
     * @return Observable emitting [AuthAction.Clear] on each refresh auth_token event
     */
    private fun observeRefreshRequests(): Observable<AuthAction.Clear> {
        // Both manual requests and the expiry timer lead to the same Clear path.
        return Observable.merge(refreshRelay, expirationRefreshTimer.expirationStream)
            .map { AuthAction.Clear }
    }

    fun clearCachedToken() {
        cachedToken = Optional.empty()
    }

    /**
     * Requests refresh of Auth Token, triggers whole cycle of generating new token
     */
    fun requestRefresh() {
        // Has effect only while the authenticated stream is subscribed; with no subscriber the
        // relay drops the event.
        refreshRelay.accept(Unit)
    }

    /**
     * Obtain ApiToken stream when and if available
     */
    fun getAuthToken(): Observable<AuthToken> = authTokenLazy.value
}
