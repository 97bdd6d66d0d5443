/*
 * Supplies a NetworkCache through b_2. Every get() calls NetworkModule.provideNetworkCache, which
 * constructs a new in-memory cache, so each get() returns a distinct cache object.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import com.prironia.communication.net.cache.NetworkCache;

public final class NetworkModule_ProvideNetworkCacheFactory implements b_2<NetworkCache> {
  private final NetworkModule module;

  public NetworkModule_ProvideNetworkCacheFactory(NetworkModule module) {
    // Null is rejected here only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override public NetworkCache get() {
    return d_2.a(module.provideNetworkCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<NetworkCache> create(NetworkModule module) {
    return new NetworkModule_ProvideNetworkCacheFactory(module);
  }
}
