// Stand-in for the Usercentrics consent SDK's ETag cache storage (not served): it keeps the last
// fresh body of a request with its ETag.
package com.usercentrics.sdk.v2.etag.cache

interface EtagCacheStorage {
    fun storeBody(etag: String?, body: String)

    /** Null when no body is kept. */
    fun readBody(): String?
}
