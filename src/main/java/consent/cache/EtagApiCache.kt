package consent.cache

import app.logging.Logger2
import com.usercentrics.sdk.core.application.c_2
import com.usercentrics.sdk.errors.CacheException
import com.usercentrics.sdk.errors.UsercentricsException
import etag.EtagCacheRepository

abstract class EtagApiCache constructor(
    logger: Logger2,
    etagCacheStorage: com.usercentrics.sdk.v2.etag.cache.a_2,
    private val networkStrategy: c_2
) : EtagCacheRepository(logger, etagCacheStorage) {

    // 200 stores and returns the fresh body, 304 falls back to the cached one
    fun fetch(apiRequest: () -> com.usercentrics.sdk.domain.api.http.c_2): com.usercentrics.sdk.domain.api.http.c_2 =
        if (networkStrategy.a()) notModifiedResponse()
        else {
            val response = apiRequest()
            // Any status other than 200 or 304 throws, so callers never get an error body; the
            // rebuilt response keeps the original headers and status.
            val body = when (response.c()) {
                200 -> cacheResponseBody(response)
                304 -> readCachedBody()
                else -> throw UsercentricsException("Invalid Network Response")
            }
            com.usercentrics.sdk.domain.api.http.c_2(
                response.b(),
                body,
                response.c()
            )
        }

    fun fetchBody(apiRequest: () -> com.usercentrics.sdk.domain.api.http.c_2): String =
        fetch(apiRequest).a()

    @Throws(CacheException::class)
    private fun notModifiedResponse() = com.usercentrics.sdk.domain.api.http.c_2(
        emptyMap(), readCachedBody(), 304
    )
}
