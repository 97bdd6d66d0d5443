package etag

import app.logging.Logger2
import com.usercentrics.sdk.domain.api.http.HttpResponse
import com.usercentrics.sdk.errors.CacheException
import com.usercentrics.sdk.v2.etag.cache.EtagCacheStorage

/**
 * A request's cache by ETag: a fresh answer's body is kept with its ETag, and a "not modified"
 * answer (or an offline request) reads the kept body.
 */
abstract class EtagCacheRepository(
    private val logger: Logger2,
    private val etagCacheStorage: EtagCacheStorage
) {
    protected fun cacheResponseBody(response: HttpResponse): String {
        val etag = response.headers.entries.firstOrNull { it.key.equals("etag", ignoreCase = true) }?.value
        if (etag == null) logger.log("The response has no ETag header")
        etagCacheStorage.storeBody(etag, response.body)
        return response.body
    }

    @Throws(CacheException::class)
    protected fun readCachedBody(): String =
        etagCacheStorage.readBody() ?: throw CacheException("No cached body to answer from")
}
