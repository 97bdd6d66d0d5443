/*
 * Adds a fetch wrapper on top of an ETag cache repository. When the network strategy reports
 * offline mode, no request is made and the cache answers as a synthetic 304. Otherwise the request
 * runs and its headers and status are kept, but the body is chosen by status code. Any status
 * other than 200 or 304 throws UsercentricsException.
 */
package consent.cache

import app.logging.Logger2
import com.usercentrics.sdk.core.application.NetworkStrategy
import com.usercentrics.sdk.domain.api.http.HttpResponse
import com.usercentrics.sdk.errors.CacheException
import com.usercentrics.sdk.errors.UsercentricsException
import com.usercentrics.sdk.v2.etag.cache.EtagCacheStorage
import etag.EtagCacheRepository

abstract class EtagApiCache constructor(
    logger: Logger2,
    etagCacheStorage: EtagCacheStorage,
    private val networkStrategy: NetworkStrategy
) : EtagCacheRepository(logger, etagCacheStorage) {

    // 200 stores and returns the fresh body, 304 falls back to the cached one
    fun fetch(apiRequest: () -> HttpResponse): HttpResponse =
        if (networkStrategy.offlineMode()) notModifiedResponse()
        else {
            val response = apiRequest()
            val body = when (response.statusCode) {
                200 -> cacheResponseBody(response)
                304 -> readCachedBody()
                else -> throw UsercentricsException("Invalid Network Response")
            }
            // The rebuilt response keeps the server's headers and status, so a 304 reaches the
            // caller with the cached body and code 304.
            HttpResponse(
                response.headers,
                body,
                response.statusCode
            )
        }

    /**
     * Only the body is returned, so callers cannot tell a cached body from a fresh one.
     */
    fun fetchBody(apiRequest: () -> HttpResponse): String =
        fetch(apiRequest).body

    @Throws(CacheException::class)
    private fun notModifiedResponse() = HttpResponse(
        emptyMap(), readCachedBody(), 304
    )
}
