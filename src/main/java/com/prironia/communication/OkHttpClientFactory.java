package com.prironia.communication;

import com.prironia.communication.net.cache.CachingInterceptor;
import com.prironia.communication.net.cache.NetworkCache;
import com.squareup.a.u;

import java.util.concurrent.TimeUnit;

/**
 * Default Client Factory for {@link u}. Includes caching and
 * timeout configurations.
 * If you need to, you can build other clients on your own.
 */
public class OkHttpClientFactory {

    /**
     * Timeouts are set before the caching interceptor is added; both steps change the same client
     * instance, which is returned ready to use.
     */
    static public u createOkHttpClient(NetworkCache cache) {
        u client = new u();
        configureTimeouts(client);
        configureCaching(client, cache);
        return client;
    }

    private static void configureCaching(u client, NetworkCache cache) {
        // Adds the interceptor to the client's list, so every request made by this client goes
        // through the given cache.
        client.v().add(new CachingInterceptor(cache));
    }

    private static void configureTimeouts(u client) {
        // Each of the three timeouts is one minute; the meaning of b, c and a on u stays as named.
        client.b(1, TimeUnit.MINUTES);
        client.c(1, TimeUnit.MINUTES);
        client.a(1, TimeUnit.MINUTES);
    }

}
