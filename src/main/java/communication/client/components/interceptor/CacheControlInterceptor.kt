package communication.client.components.interceptor

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

object CacheControlInterceptor : Interceptor {
    // Marks every response as publicly cacheable for seven days and only served from cache.
    @Suppress("MagicNumber")
    private val CACHE_MAX_AGE_SECONDS = TimeUnit.DAYS.toSeconds(7)

    /**
     * Overwrites whatever Cache-Control header the server sent.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())

        return originalResponse.newBuilder()
            .header("Cache-Control", "public, max-age=$CACHE_MAX_AGE_SECONDS, only-if-cached")
            .build()
    }
}
