/*
 * Lets an interceptor rewrite the request URL. The lambda edits a builder copied from the current
 * URL, and the rebuilt request then proceeds.
 */
package communication.client.components.interceptor

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

fun Interceptor.Chain.interceptUrlBuilder(function: HttpUrl.Builder.() -> Unit): Response {
    val url = request().url.newBuilder().apply(function).build()
    return proceed(request().newBuilder().url(url).build())
}
