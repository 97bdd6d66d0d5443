/*
 * Rewrites successful 204 and 205 responses to 200 so callers see an ordinary success. When the
 * body is absent or its length is unknown, an empty text/plain body is added.
 */
package communication.client.components.interceptor

import java.net.HttpURLConnection.HTTP_NO_CONTENT
import java.net.HttpURLConnection.HTTP_OK
import java.net.HttpURLConnection.HTTP_RESET
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

object NoContentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // Failures and every other success code pass through untouched.
        if (!response.isSuccessful ||
            response.code != HTTP_NO_CONTENT &&
            response.code != HTTP_RESET
        ) {
            return response
        }

        // A body with a length of zero or more is kept. A missing body or an unknown length of -1
        // falls through to the empty replacement.
        if (response.body?.contentLength() ?: -1L >= 0) {
            return response.newBuilder()
                .code(HTTP_OK)
                .build()
        }

        val body = "".toResponseBody("text/plain".toMediaType())
        return response.newBuilder()
            .code(HTTP_OK)
            .body(body)
            .build()
    }
}
