/*
 * Turns the token provider's stream of auth tokens into decoded JWT payloads, using
 * JwtPayloadParser for each token, and exposes them as one observable.
 */
package account

import app.webview.login.AuthTokenProvider
import authentication.dto.JwtAuthPayload
import rx.extensions.shareLatest

@javax.inject.Singleton
class JwtAuthPayloadSource(authentication: AuthTokenProvider) {

    /**
     * Because of defer, getAuthToken is only called at subscription time; distinctUntilChanged
     * then skips any payload equal to the one before it.
     */
    val authPayload: io.reactivex.rxjava3.core.Observable<JwtAuthPayload> = io.reactivex.rxjava3.core.Observable.defer {
        mapToPayloads(authentication)
    }.distinctUntilChanged().shareLatest()

    private fun mapToPayloads(authentication: AuthTokenProvider):
        io.reactivex.rxjava3.core.Observable<JwtAuthPayload> = authentication.getAuthToken().map(
            JwtPayloadParser
        )
}
