/*
 * Delegates every exchange to an HttpLoggingInterceptor with the default logger. Its level is
 * NONE, so it logs nothing unless that level is changed.
 */
package communication.client.components.interceptor

import android.annotation.SuppressLint
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

@SuppressLint("DebugLogIfDebuggable")
object LoggingInterceptor : Interceptor {

    private val logger = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)
        .apply { level = HttpLoggingInterceptor.Level.NONE }

    override fun intercept(chain: Interceptor.Chain): Response = logger.intercept(chain)
}
