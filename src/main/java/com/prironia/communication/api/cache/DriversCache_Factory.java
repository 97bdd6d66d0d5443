/*
 * Supplies DriversCache instances for Dagger. Each get builds a new cache from the two providers
 * and then passes it through the members injector.
 */
package com.prironia.communication.api.cache;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.prironia.sharedpreferences.SharedPreferenceCache;
import com.google.gson.Gson;

public final class DriversCache_Factory implements Factory<DriversCache> {
  private final MembersInjector<DriversCache> driversCacheMembersInjector;

  private final Provider<SharedPreferenceCache> preferenceCacheProvider;

  private final Provider<Gson> gsonProvider;

  public DriversCache_Factory(
      MembersInjector<DriversCache> driversCacheMembersInjector,
      Provider<SharedPreferenceCache> preferenceCacheProvider,
      Provider<Gson> gsonProvider) {  
    // The null checks run only with JVM assertions enabled.
    assert driversCacheMembersInjector != null;
    this.driversCacheMembersInjector = driversCacheMembersInjector;
    assert preferenceCacheProvider != null;
    this.preferenceCacheProvider = preferenceCacheProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DriversCache get() {    
    // This class is in the same package as DriversCache, which is what lets it call the protected
    // constructor.
    return MembersInjectors.injectMembers(driversCacheMembersInjector, new DriversCache(preferenceCacheProvider.get(), gsonProvider.get()));
  }

  /**
   * Returns a new factory around the given injector and providers.
   */
  public static Factory<DriversCache> create(
      MembersInjector<DriversCache> driversCacheMembersInjector,
      Provider<SharedPreferenceCache> preferenceCacheProvider,
      Provider<Gson> gsonProvider) {  
    return new DriversCache_Factory(driversCacheMembersInjector, preferenceCacheProvider, gsonProvider);
  }
}
