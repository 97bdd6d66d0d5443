/*
 * Classifies a throwable as a timeout: Retrofit HTTP errors with status 408 or 504, socket
 * timeouts and concurrent timeouts count, and anything else does not.
 */
package net.quavotia

import retrofit2.HttpException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

fun Throwable.isTimeout() = when (this) {
    is HttpException ->
        this.code() in setOf(HttpURLConnection.HTTP_CLIENT_TIMEOUT, HttpURLConnection.HTTP_GATEWAY_TIMEOUT)
    is SocketTimeoutException, is TimeoutException -> true
    else -> false
}
