/*
 * Adds bearer authorization and a fixed X-CSRFToken header to outgoing requests when the session
 * provider returns a token. When there is no token, the request proceeds unchanged.
 */
package communication.client.components.interceptor

import communication.dependencies.SessionProvider
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class AuthTokenInterceptor(private val authTokenProvider: SessionProvider) :
        Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        val authToken = authTokenProvider.getSessionToken()

        // header() replaces any value already set, so a request that already carries these headers
        // ends up with the session's values.
        if (authToken != null) {
            request.header("Authorization", buildBearerHeader(authToken))
            request.header(
                "X-CSRFToken",
                "TheBackendNeedsARandomVariableHereToWorkOnSomeEndpoints"
            )
        }

        return chain.proceed(request.build())
    }

    private fun buildBearerHeader(authToken: String): String {
        // A token abc yields the value Bearer abc.
        return String.format("Bearer %s", authToken)
    }
}
