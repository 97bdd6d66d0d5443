/*
 * Supplies C2gCreditsToggleCache instances for Dagger. create wraps the members injector and the
 * two providers in a factory. Each get call builds a fresh cache from the current provider values
 * and then runs the members injector on it.
 */
package com.prironia.communication.api.cache;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.prironia.sharedpreferences.SharedPreferenceCache;
import com.google.gson.Gson;

public final class C2gCreditsToggleCache_Factory implements Factory<C2gCreditsToggleCache> {
  private final MembersInjector<C2gCreditsToggleCache> c2gCreditsToggleCacheMembersInjector;

  private final Provider<SharedPreferenceCache> preferenceCacheProvider;

  private final Provider<Gson> gsonProvider;

  public C2gCreditsToggleCache_Factory(
      MembersInjector<C2gCreditsToggleCache> c2gCreditsToggleCacheMembersInjector,
      Provider<SharedPreferenceCache> preferenceCacheProvider,
      Provider<Gson> gsonProvider) {  
    // These asserts reject null dependencies only when the JVM runs with assertions enabled;
    // otherwise nulls are stored without a check.
    assert c2gCreditsToggleCacheMembersInjector != null;
    this.c2gCreditsToggleCacheMembersInjector = c2gCreditsToggleCacheMembersInjector;
    assert preferenceCacheProvider != null;
    this.preferenceCacheProvider = preferenceCacheProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public C2gCreditsToggleCache get() {    
    // Both providers are asked again on every call, so the objects passed in depend on how each
    // provider is bound; no cache instance is reused by this factory.
    return MembersInjectors.injectMembers(c2gCreditsToggleCacheMembersInjector, new C2gCreditsToggleCache(preferenceCacheProvider.get(), gsonProvider.get()));
  }

  /**
   * Static entry point that returns a new factory around the same three dependencies.
   */
  public static Factory<C2gCreditsToggleCache> create(
      MembersInjector<C2gCreditsToggleCache> c2gCreditsToggleCacheMembersInjector,
      Provider<SharedPreferenceCache> preferenceCacheProvider,
      Provider<Gson> gsonProvider) {  
    return new C2gCreditsToggleCache_Factory(c2gCreditsToggleCacheMembersInjector, preferenceCacheProvider, gsonProvider);
  }
}
