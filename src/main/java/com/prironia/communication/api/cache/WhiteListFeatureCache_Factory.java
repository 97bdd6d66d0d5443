/*
 * Supplies WhiteListFeatureCache instances for Dagger. create wraps the members injector and the
 * providers for SharedPreferenceCache and Gson. Each get constructs a new cache from the current
 * provider values and then runs the injector on it.
 */
package com.prironia.communication.api.cache;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.prironia.sharedpreferences.SharedPreferenceCache;
import com.google.gson.Gson;

public final class WhiteListFeatureCache_Factory implements Factory<WhiteListFeatureCache> {
  private final MembersInjector<WhiteListFeatureCache> whiteListFeatureCacheMembersInjector;

  private final Provider<SharedPreferenceCache> preferenceCacheProvider;

  private final Provider<Gson> gsonProvider;

  public WhiteListFeatureCache_Factory(
      MembersInjector<WhiteListFeatureCache> whiteListFeatureCacheMembersInjector,
      Provider<SharedPreferenceCache> preferenceCacheProvider,
      Provider<Gson> gsonProvider) {  
    // Nulls are rejected here only while JVM assertions are enabled; otherwise they are stored as
    // given.
    assert whiteListFeatureCacheMembersInjector != null;
    this.whiteListFeatureCacheMembersInjector = whiteListFeatureCacheMembersInjector;
    assert preferenceCacheProvider != null;
    this.preferenceCacheProvider = preferenceCacheProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WhiteListFeatureCache get() {    
    // Being in the same package is what lets this call the protected constructor; no instance is
    // kept between calls.
    return MembersInjectors.injectMembers(whiteListFeatureCacheMembersInjector, new WhiteListFeatureCache(preferenceCacheProvider.get(), gsonProvider.get()));
  }

  /**
   * Returns a new factory for the given injector and providers.
   */
  public static Factory<WhiteListFeatureCache> create(
      MembersInjector<WhiteListFeatureCache> whiteListFeatureCacheMembersInjector,
      Provider<SharedPreferenceCache> preferenceCacheProvider,
      Provider<Gson> gsonProvider) {  
    return new WhiteListFeatureCache_Factory(whiteListFeatureCacheMembersInjector, preferenceCacheProvider, gsonProvider);
  }
}
