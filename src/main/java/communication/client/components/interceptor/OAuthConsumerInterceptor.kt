/*
 * Adds the environment's consumer key as an oauth_consumer_key query parameter to every request
 * URL, through interceptUrlBuilder, before the request proceeds.
 */
package communication.client.components.interceptor

import app.weblinks.Environment
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class OAuthConsumerInterceptor(private val environment: Environment) :
        Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.interceptUrlBuilder {
        addQueryParameter("oauth_consumer_key", environment.consumerKey)
    }
}
