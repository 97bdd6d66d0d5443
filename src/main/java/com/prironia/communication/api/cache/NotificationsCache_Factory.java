/*
 * Supplies NotificationsCache instances for Dagger. create stores the members injector and the
 * providers for the preference cache and Gson. Each get builds a new cache and then runs the
 * injector on it.
 */
package com.prironia.communication.api.cache;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.prironia.sharedpreferences.SharedPreferenceCache;
import com.google.gson.Gson;

public final class NotificationsCache_Factory implements Factory<NotificationsCache> {
  private final MembersInjector<NotificationsCache> notificationsCacheMembersInjector;

  private final Provider<SharedPreferenceCache> preferenceCacheProvider;

  private final Provider<Gson> gsonProvider;

  public NotificationsCache_Factory(
      MembersInjector<NotificationsCache> notificationsCacheMembersInjector,
      Provider<SharedPreferenceCache> preferenceCacheProvider,
      Provider<Gson> gsonProvider) {  
    // These checks reject null dependencies only while JVM assertions are enabled.
    assert notificationsCacheMembersInjector != null;
    this.notificationsCacheMembersInjector = notificationsCacheMembersInjector;
    assert preferenceCacheProvider != null;
    this.preferenceCacheProvider = preferenceCacheProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NotificationsCache get() {    
    // This factory shares the package with NotificationsCache, which is why it can call the
    // protected constructor. Each call yields an instance whose refresh flag starts out true.
    return MembersInjectors.injectMembers(notificationsCacheMembersInjector, new NotificationsCache(preferenceCacheProvider.get(), gsonProvider.get()));
  }

  /**
   * Returns a new factory around the given dependencies.
   */
  public static Factory<NotificationsCache> create(
      MembersInjector<NotificationsCache> notificationsCacheMembersInjector,
      Provider<SharedPreferenceCache> preferenceCacheProvider,
      Provider<Gson> gsonProvider) {  
    return new NotificationsCache_Factory(notificationsCacheMembersInjector, preferenceCacheProvider, gsonProvider);
  }
}
