/*
 * Supplies a u through b_2. Each get() fetches a NetworkCache from the injected provider and
 * passes it to NetworkModule.provideOkHttpClient. Because of this, a module subclass that
 * overrides createOkHttpClient changes what this factory returns. The result passes through d_2.a
 * with a null-result message.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import c.a.a_2;

import com.prironia.communication.net.cache.NetworkCache;
import com.squareup.a.u;

public final class NetworkModule_ProvideOkHttpClientFactory implements b_2<u> {
  private final NetworkModule module;
  private final a_2<NetworkCache> networkCacheProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module, a_2<NetworkCache> networkCacheProvider) {
    assert module != null;
    this.module = module;
    // Enforced only when assertions are enabled.
    assert networkCacheProvider != null;
    this.networkCacheProvider = networkCacheProvider;
  }

  @Override public u get() {
    return d_2.a(module.provideOkHttpClient(networkCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<u> create(NetworkModule module, a_2<NetworkCache> networkCacheProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, networkCacheProvider);
  }
}
