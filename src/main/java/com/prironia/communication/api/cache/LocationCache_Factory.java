/*
 * Supplies LocationCache instances for Dagger. create wraps the members injector and the two
 * providers. get constructs a new cache from the provided SharedPreferenceCache and Gson and then
 * applies the members injector.
 */
package com.prironia.communication.api.cache;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.prironia.sharedpreferences.SharedPreferenceCache;
import com.google.gson.Gson;

public final class LocationCache_Factory implements Factory<LocationCache> {
  private final MembersInjector<LocationCache> locationCacheMembersInjector;

  private final Provider<SharedPreferenceCache> preferenceCacheProvider;

  private final Provider<Gson> gsonProvider;

  public LocationCache_Factory(
      MembersInjector<LocationCache> locationCacheMembersInjector,
      Provider<SharedPreferenceCache> preferenceCacheProvider,
      Provider<Gson> gsonProvider) {  
    // Each assert guards a dependency against null, but only when the JVM runs with assertions
    // enabled.
    assert locationCacheMembersInjector != null;
    this.locationCacheMembersInjector = locationCacheMembersInjector;
    assert preferenceCacheProvider != null;
    this.preferenceCacheProvider = preferenceCacheProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LocationCache get() {    
    // The providers are queried on every call, so the cache's collaborators are whatever their
    // bindings yield at that time.
    return MembersInjectors.injectMembers(locationCacheMembersInjector, new LocationCache(preferenceCacheProvider.get(), gsonProvider.get()));
  }

  /**
   * Returns a new factory for the given dependencies.
   */
  public static Factory<LocationCache> create(
      MembersInjector<LocationCache> locationCacheMembersInjector,
      Provider<SharedPreferenceCache> preferenceCacheProvider,
      Provider<Gson> gsonProvider) {  
    return new LocationCache_Factory(locationCacheMembersInjector, preferenceCacheProvider, gsonProvider);
  }
}
