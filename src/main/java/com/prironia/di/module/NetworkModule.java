/*
 * Chains the network objects. provideNetworkCache makes an in-memory cache, provideOkHttpClient
 * turns a cache into a u via OkHttpClientFactory, and provideClient wraps a u in a new OkClient.
 */
package com.prironia.di.module;

import com.prironia.communication.OkHttpClientFactory;
import com.prironia.communication.net.cache.InMemoryNetworkCache;
import com.prironia.communication.net.cache.NetworkCache;
import com.squareup.a.u;

import retrofit.client.Client;
import retrofit.client.OkClient;

public class NetworkModule {

    public Client provideClient(u okHttpClient) {
        return new OkClient(okHttpClient);
    }

    public u provideOkHttpClient(NetworkCache networkCache) {
        return createOkHttpClient(networkCache);
    }

    /**
     * Protected so a subclass can replace how the u is built, while provideOkHttpClient stays the
     * public entry point.
     */
    protected u createOkHttpClient(NetworkCache networkCache) {
        return OkHttpClientFactory.createOkHttpClient(networkCache);
    }

    public NetworkCache provideNetworkCache() {
        // The size argument works out to 10 * 1024 * 1024 = 10,485,760.
        return new InMemoryNetworkCache(10 * 1024 * 1024);
    }

}
