package account

import app.webview.login.AuthTokenProvider
import authentication.dto.JwtAuthPayload
import rx.extensions.shareLatest

/**
 * Parses auth tokens into JWT payloads once and shares the latest payload.
 */
@p8.b_2
class JwtAuthPayloadSource(authentication: AuthTokenProvider) {

    /**
     * Deferred, so nothing subscribes to the token provider until someone observes; repeats are
     * dropped.
     */
    val authPayload: fa.o_2<JwtAuthPayload> = fa.o_2.C {
        mapToPayloads(authentication)
    }.L().shareLatest()

    private fun mapToPayloads(authentication: AuthTokenProvider):
        fa.o_2<JwtAuthPayload> = authentication.getAuthToken().H0(
            JwtPayloadParser
        )
}
