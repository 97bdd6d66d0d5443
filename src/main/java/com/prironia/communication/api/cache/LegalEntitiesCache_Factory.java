/*
 * Supplies LegalEntitiesCache instances for Dagger. create stores the members injector and the
 * providers for the shared-preference cache and Gson. Each get then builds a new cache from the
 * current provider values and runs the injector on it.
 */
package com.prironia.communication.api.cache;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.prironia.sharedpreferences.SharedPreferenceCache;
import com.google.gson.Gson;

public final class LegalEntitiesCache_Factory implements Factory<LegalEntitiesCache> {
  private final MembersInjector<LegalEntitiesCache> legalEntitiesCacheMembersInjector;

  private final Provider<SharedPreferenceCache> preferenceCacheProvider;

  private final Provider<Gson> gsonProvider;

  public LegalEntitiesCache_Factory(
      MembersInjector<LegalEntitiesCache> legalEntitiesCacheMembersInjector,
      Provider<SharedPreferenceCache> preferenceCacheProvider,
      Provider<Gson> gsonProvider) {  
    // Null dependencies are caught here only when JVM assertions are on.
    assert legalEntitiesCacheMembersInjector != null;
    this.legalEntitiesCacheMembersInjector = legalEntitiesCacheMembersInjector;
    assert preferenceCacheProvider != null;
    this.preferenceCacheProvider = preferenceCacheProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LegalEntitiesCache get() {    
    // A new LegalEntitiesCache is made on every call, so its refresh flag starts out true each
    // time.
    return MembersInjectors.injectMembers(legalEntitiesCacheMembersInjector, new LegalEntitiesCache(preferenceCacheProvider.get(), gsonProvider.get()));
  }

  /**
   * Static helper that returns a new factory for the given dependencies.
   */
  public static Factory<LegalEntitiesCache> create(
      MembersInjector<LegalEntitiesCache> legalEntitiesCacheMembersInjector,
      Provider<SharedPreferenceCache> preferenceCacheProvider,
      Provider<Gson> gsonProvider) {  
    return new LegalEntitiesCache_Factory(legalEntitiesCacheMembersInjector, preferenceCacheProvider, gsonProvider);
  }
}
