/*
 * Adapts UserAgent to OkHttp's Interceptor interface, so every request gets the string computed
 * once in UserAgent.
 */
package communication.client.components.interceptor

import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class UserAgentInterceptor(private val userAgent: UserAgent) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return userAgent.addUserAgent(chain)
    }
}
