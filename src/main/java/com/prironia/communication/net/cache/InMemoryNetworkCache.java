/*
 * Keeps responses in memory under two maps: urlToEtag links the key from a request's d() to the
 * last ETag stored for it, and responseCache links each ETag to a CachedResponse. A CachedResponse
 * holds the response without its body, plus the body's media type and byte array. put stores such
 * a copy and returns a response rebuilt around the stored bytes. get follows key to ETag to entry
 * and rebuilds a response bound to the asking request, and evictAll clears both maps together.
 */
package com.prironia.communication.net.cache;

import android.support.v4.g.f;

import com.squareup.a.t;
import com.squareup.a.w;
import com.squareup.a.y;
import com.squareup.a.z;

import java.beans.ConstructorProperties;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class InMemoryNetworkCache implements NetworkCache {

    private final f<String, CachedResponse> responseCache;
    private final Map<String, String> urlToEtag = new HashMap<>();

    public InMemoryNetworkCache(int sizeInBytes) {
        responseCache = new CachedResponseLruCache(sizeInBytes);
    }

    @Override
    public y put(y response) throws IOException {
        z body = response.f();
        String etag = response.a("ETag");
        // Responses lacking either a body or an ETag header are returned unchanged and nothing is
        // stored.
        if (body != null && etag != null) {
            CachedResponse cachedResponse = new CachedResponse(stripBody(response), body.a(), body.e());
            responseCache.put(response.a("ETag"), cachedResponse);
            urlToEtag.put(response.a().d(), response.a("ETag"));
            // The caller gets a response built from the stored bytes rather than the original body
            // object, the same bytes later get calls rebuild from.
            response = newResponseFromCachedResponse(response.a(), cachedResponse);
        }
        return response;
    }

    @Override
    public y get(w request) {
        // Two lookups: a request whose key was never stored, or whose ETag has no entry in
        // responseCache, gives null.
        String etag = urlToEtag.get(request.d());
        if (etag == null) {
            return null;
        }
        CachedResponse cachedResponse = responseCache.get(etag);
        return cachedResponse == null ? null : newResponseFromCachedResponse(request, cachedResponse);
    }

    /**
     * Copies the bodiless response via g(), binds it to the given request and wraps the stored
     * media type and bytes in a new body.
     */
    private y newResponseFromCachedResponse(w request, CachedResponse cachedResponse) {
        return cachedResponse.responseWithoutBody.g()
                .a(request)
                .a(z.a(cachedResponse.mediaType, cachedResponse.body))
                .a();
    }

    @Override
    public void evictAll() {
        responseCache.evictAll();
        urlToEtag.clear();
    }

    private y stripBody(y response) {
        return (response != null && response.f() != null)
                ? response.g().a((z) null).a()
                : response;
    }

    private static class CachedResponse {
        private final y responseWithoutBody;
        private final t mediaType;
        private final byte[] body;

        @ConstructorProperties({"responseWithoutBody", "mediaType", "body"})
        public CachedResponse(y responseWithoutBody, t mediaType, byte[] body) {
            this.responseWithoutBody = responseWithoutBody;
            this.mediaType = mediaType;
            this.body = body;
        }
    }

    private static class CachedResponseLruCache extends f<String, CachedResponse> {

        public CachedResponseLruCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(String key, CachedResponse value) {
            // Weighs each entry by its body length, so the sizeInBytes given to the constructor is
            // counted in body bytes only.
            return value.body.length;
        }
    }
}
