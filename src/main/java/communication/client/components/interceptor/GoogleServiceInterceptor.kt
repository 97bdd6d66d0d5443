/*
 * Adds two query parameters to every request URL through interceptUrlBuilder: a key produced by
 * TordaVanNavigation.decryptKey from a fixed string, and sensor=true.
 */
package communication.client.components.interceptor

import app.info.display.TordaVanNavigation
import okhttp3.Interceptor
import okhttp3.Response

class GoogleServiceInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.interceptUrlBuilder {
        addQueryParameter("key", TordaVanNavigation.decryptKey("NgmKdwoDAl5XWwxcIkI7UUoNH7QFElC203UmPVIXHQFyD6AJDpMQ"))
        addQueryParameter("sensor","true")
    }
}
