/*
 * Adds the environment's batmanSecret as an x-api-key header to every request before passing it
 * down the chain.
 */
package communication.client.components.interceptor

import app.weblinks.Environment
import okhttp3.Interceptor
import okhttp3.Response

data class BatmanInterceptor(private val currentEnvironment: Environment) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // addHeader appends rather than replaces, so any existing x-api-key value is kept
        // alongside this one.
        val requestBuilder = originalRequest.newBuilder()
            .addHeader("x-api-key", currentEnvironment.batmanSecret)
        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
