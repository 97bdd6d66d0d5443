/*
 * Holds the current auth token and exposes the refreshable provider's token stream. Each emitted
 * token is stored through TokenStorer before subscribers receive it. getSessionToken therefore
 * returns the last emitted value, or one seeded by setInitialToken from a login response, until
 * clearToken empties both this copy and the provider's cache.
 */
package authentication.session

import androidUtils.LogScope
import javax.inject.Singleton
import authentication.data.AuthToken
import authentication.data.AuthTokenMapper
import authentication.data.RefreshableAuthTokenProvider
import communication.api.authenticated.dto.AuthResponseDto
import communication.dependencies.SessionProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import app.logging3.Logger2 as Logger

@Singleton
class SessionTokenProvider(
        private val refreshableTokenProvider: RefreshableAuthTokenProvider
) : SessionProvider {

    /**
     * Deferred so the refreshable provider is asked for its stream only on subscription, and
     * createTokenStream runs again for every subscriber.
     */
    private val tokenStream = Observable.defer { createTokenStream() }
    private var currentToken: AuthToken? = null

    override fun observeSession(): Completable {
        // Completes once the first token arrives; a stream error is passed on, and a stream that
        // ends empty completes without storing any token.
        return tokenStream.firstElement().ignoreElement()
    }

    override fun getSessionToken(): String? = currentToken?.token

    fun getTokenStream() = tokenStream

    fun setInitialToken(response: AuthResponseDto) {
        Logger.verbose(LogScope.AUTH, "Setting the initial token")
        currentToken = AuthTokenMapper.toAuthToken(response)
    }

    fun clearToken() {
        currentToken = null
        refreshableTokenProvider.clearCachedToken()
    }

    private class TokenStorer(
            private val provider: SessionTokenProvider
    ) : Consumer<AuthToken> {

        private fun storeToken(authToken: AuthToken) {
            provider.setCurrentToken(authToken)
        }

        override fun accept(authToken: AuthToken) {
            storeToken(authToken)
        }
    }

    private fun createTokenStream(): ObservableSource<AuthToken> =
            refreshableTokenProvider
                    .getAuthToken()
                    .doOnNext(TokenStorer(this))

    private fun setCurrentToken(token: AuthToken) {
        currentToken = token
    }
}
