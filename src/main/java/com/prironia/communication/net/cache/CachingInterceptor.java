package com.prironia.communication.net.cache;

import com.squareup.a.s;
import com.squareup.a.w;
import com.squareup.a.y;
import com.squareup.a.z;

import java.io.IOException;

/**
 * A caching interceptor which caches an ApiResponse. When a second request for the same resource is
 * executed it will be answered from the cache if the Etag of the first request matches the Etag from
 * the second request.
 *
 */

public class CachingInterceptor implements s {

    private final NetworkCache networkCache;

    public CachingInterceptor(NetworkCache networkCache) {
        this.networkCache = networkCache;
    }

    /**
     * Sends If-None-Match with the cached ETag. On a 304 it drains the network body and returns
     * the cached copy; any other response with an ETag goes through the cache.
     */
    @Override
    public y intercept(a_2 chain) throws IOException {
        // attempt to replace request
        w request = chain.a();
        y cachedResponse = networkCache.get(request);
        if (cachedResponse != null) {
            request = request.i()
                    .b("If-None-Match", cachedResponse.a("ETag"))
                    .a();
        }
        // execute the request
        y response = chain.a(request);
        // cache the response (if it has an etag)
        if (response.b() == 304 && cachedResponse != null) {
            // The 304 response is dropped, so its body is closed here to release the connection.
            readResponseBodyFully(response);
            return cachedResponse;
        }
        else if (response.a("ETag") != null) {
            // Returns the cache's rebuilt response, because put reads the original body and it
            // can't be read again.
            return networkCache.put(response);
        }
        return response;
    }

    /**
     * Closes the body of a response that is not passed on.
     */
    private void readResponseBodyFully(y response) throws IOException {
        z body = response.f();
        if (body != null) {
            body.close();
        }
    }
}
