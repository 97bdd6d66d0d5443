/*
 * Supplies an AuthTokenProvider for injection by wrapping a SessionTokenProvider, so getAuthToken
 * hands out that provider's deferred token stream instead of building a separate one.
 */
package authentication.session

import dagger.Provides
import authentication.data.AuthToken
import io.reactivex.rxjava3.core.Observable
import app.webview.login.AuthTokenProvider

class AuthTokenModule {
    @Provides
    fun provideAuthTokenStream(sessionTokenProvider: SessionTokenProvider): AuthTokenProvider =
            AuthTokenStreamImpl(sessionTokenProvider)

    private class AuthTokenStreamImpl(
            private val sessionTokenProvider: SessionTokenProvider
    ) : AuthTokenProvider {
        override fun getAuthToken(): Observable<AuthToken> = sessionTokenProvider.getTokenStream()
    }
}
