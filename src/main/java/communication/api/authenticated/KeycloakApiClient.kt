/*
 * Refreshes and revokes OpenID Connect tokens through ApiConfig, keeping the stored account in
 * step with the server. refreshToken binds account-backed lambdas into the static refreshAuthToken
 * pipeline: read the stored string, call the token endpoint through a retry transformer, save the
 * response, then map it to an AuthToken. AccountsException at the read or save step ends the Maybe
 * empty instead of erroring. logout blocks its caller until the server answers.
 */
package communication.api.authenticated

import android.accounts.AccountsException
import androidUtils.LogScope
import authentication.data.AuthToken
import authentication.data.AuthTokenMapper
import authentication.refresh.RefreshAuthTokenRetryTransformer
import communication.api.authenticated.dto.AuthResponseDto
import communication.dependencies.UserAccountInteractor
import connectivity.NetworkConnectivityProvider
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Single
import dagger.Lazy
import io.reactivex.rxjava3.functions.Function
import java.net.UnknownHostException
import java.util.Collections
import app.logging3.Logger2 as Logger
import javax.inject.Singleton
import retrofit2.HttpException
import shared.KeycloakAnalytics

@Singleton
class KeycloakApiClient(
    private val keycloakApi: ApiConfig,
    private val keycloakAnalytics: KeycloakAnalytics,
    private val unknownHostExceptionDebouncedLogger: AuthTokenRefresher,
    private val userAccountInteractor: Lazy<UserAccountInteractor>,
    private val networkConnectivityProvider: NetworkConnectivityProvider
) {

    /**
     * An UnknownHostException goes to onUnknownHostFailure instead of the error log; every other
     * failure is logged as a refresh failure.
     */
    private fun handleError(throwable: Throwable) {
        when (throwable) {
            is UnknownHostException -> unknownHostExceptionDebouncedLogger.onUnknownHostFailure(throwable)
            else -> Logger.error(LogScope.AUTH, "Failed to refresh token", throwable)
        }
    }

    fun logout(refreshToken: String) {
        try {
            // blockingAwait holds the calling thread until the call completes or fails.
            keycloakApi.logout(refreshToken, logoutExtras).blockingAwait()
        } catch (e: HttpException) {
            // HTTP failures are reported to analytics and then rethrown, so the caller still sees
            // them; other exceptions pass through unreported.
            keycloakAnalytics.onHttpError(e)
            throw e
        }
    }

    /**
     * fromCallable defers the lookup to subscription time, and Lazy defers creating the interactor
     * until the first lookup; the string returned by getAccountId() is what gets sent as the
     * refresh token.
     */
    private fun refreshTokenSingle(): Single<String> = Single.fromCallable {
        userAccountInteractor.get().getAccountId()
    }

    /**
     * Binds the API and the grant_type extras into the (String) -> Single shape refreshAuthToken
     * expects.
     */
    private fun refreshFromApi(): (String) -> Single<AuthResponseDto> = { refreshToken ->
        keycloakApi.requestRefreshToken(refreshToken, refreshExtras)
    }

    private fun updateAccountManagerRefreshToken(): (AuthResponseDto) -> Unit = { authResponse ->
        userAccountInteractor.get().saveAuthResponse(authResponse)
    }

    /**
     * A new retry transformer is built on each call, given the connectivity stream and a callback
     * that removes the stored account.
     */
    fun refreshToken(): Maybe<AuthToken> = refreshAuthToken(
        refreshToken = refreshTokenSingle(),
        refreshFromApi = refreshFromApi(),
        retryTransformer = RefreshAuthTokenRetryTransformer(
            networkConnectivityProvider.connectedState,
            { userAccountInteractor.get().removeAccount() }
        ),
        updateAccountManagerRefreshToken = updateAccountManagerRefreshToken(),
        onThrowable = ::handleError
    )

    companion object {
        // Asks the server to delete the offline token as well.
        private val logoutExtras = Collections.singletonMap("delete_offline_token", "true")
        // OAuth 2.0 grant type for exchanging a refresh token.
        private val refreshExtras = Collections.singletonMap("grant_type", "refresh_token")

        // If reading the token throws AccountsException, the Maybe completes empty and no request
        // is sent; any other read error propagates. A successful read flows through
        // RefreshTokenMapper and then RefreshResultMapper, so at most one AuthToken is emitted.
        fun refreshAuthToken(
            refreshToken: Single<String>,
            refreshFromApi: (String) -> Single<AuthResponseDto>,
            retryTransformer: SingleTransformer<AuthResponseDto, AuthResponseDto>,
            updateAccountManagerRefreshToken: (AuthResponseDto) -> Unit,
            onThrowable: (Throwable) -> Unit
        ): Maybe<AuthToken> {
            // Runs when refreshAuthToken is called, not when the returned Maybe is subscribed.
            Logger.debug(LogScope.AUTH, "Requesting token refresh.")
            return refreshToken.toMaybe()
                .onErrorComplete { it is AccountsException } // Ignore AccountsException errors
                .flatMapSingle(
                    RefreshTokenMapper(
                        refreshFromApi,
                        retryTransformer,
                        onThrowable
                    )
                )
                .flatMap(
                    RefreshResultMapper(
                        updateAccountManagerRefreshToken
                    )
                )
        }

        // The response is saved before it is mapped, so a failed save never emits a token.
        // AccountsException ends in Maybe.empty(). Any other exception propagates.
        private fun updateAndMapAuthToken(
            updateAccountManagerRefreshToken: (AuthResponseDto) -> Unit,
            authResponse: AuthResponseDto
        ): Maybe<AuthToken> {
            return try {
                updateAccountManagerRefreshToken(authResponse)
                Maybe.just(AuthTokenMapper.toAuthToken(authResponse))
            } catch (exception: AccountsException) {
                Maybe.empty()
            }
        }

        // Adapts the lambdas into an Rx Function for flatMapSingle; each token string gets its own
        // request Single.
        private class RefreshTokenMapper(
            private val refreshFromApi: (String) -> Single<AuthResponseDto>,
            private val retryTransformer: SingleTransformer<AuthResponseDto, AuthResponseDto>,
            private val onThrowable: (Throwable) -> Unit
        ) : Function<String, SingleSource<out AuthResponseDto>> {
            override fun apply(refreshToken: String): SingleSource<out AuthResponseDto> {
                // doOnError sits before compose, so onThrowable sees every error from the request,
                // including ones the transformer may later recover from.
                return refreshFromApi(refreshToken)
                    .doOnError(onThrowable::invoke)
                    .compose(retryTransformer)
            }
        }

        // Rx Function used as the flatMap step once a response arrives, delegating to
        // updateAndMapAuthToken.
        private class RefreshResultMapper(
            private val updateAccountManagerRefreshToken: (AuthResponseDto) -> Unit
        ) : Function<AuthResponseDto, MaybeSource<out AuthToken>> {
            override fun apply(authResponse: AuthResponseDto): MaybeSource<out AuthToken> {
                return updateAndMapAuthToken(
                    updateAccountManagerRefreshToken,
                    authResponse
                )
            }

        }

    }

}
