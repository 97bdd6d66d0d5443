/*
 * Fills the seven dependency fields of an existing ApiManager. Each constructor argument is an a_2
 * held in a final field. injectMembers calls get() on six of them and assigns the results to the
 * matching ApiManager fields, while the revalidation field gets b.a.a_2.b applied to its a_2. The
 * static inject methods each set one field the same way, taking the a_2 as an argument instead of
 * using stored state.
 */
package com.prironia.communication.api;

import b.b_2;

import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.communication.api.openapi.LocationProvider;
import com.prironia.communication.api.openapi.ZoneProvider;
import com.prironia.cow.CowModel;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.revalidation.RevalidationEncodingModel;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

import d.a.a_2;

public final class ApiManager_MembersInjector implements b_2<ApiManager> {
  /**
   * Each field holds the a_2 for one ApiManager field; it is set once in the constructor and read
   * on every injectMembers call.
   */
  private final a_2<SharedPreferenceWrapper> prefsProvider;

  private final a_2<AuthenticatedApiClient> authenticatedApiClientProvider;

  private final a_2<CowModel> cowModelProvider;

  private final a_2<LocationProvider> locationProvider;

  private final a_2<ZoneProvider> zoneProvider;

  private final a_2<CurrentLocationProvider> currentLocationProvider;

  private final a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider;

  /**
   * The null checks are assert statements, so they run only when the JVM has assertions enabled;
   * otherwise a null argument is stored and throws once injectMembers calls get() on it.
   */
  public ApiManager_MembersInjector(a_2<SharedPreferenceWrapper> prefsProvider,
      a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
      a_2<CowModel> cowModelProvider,
      a_2<LocationProvider> locationProvider,
      a_2<ZoneProvider> zoneProvider,
      a_2<CurrentLocationProvider> currentLocationProvider,
      a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider) {  
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert authenticatedApiClientProvider != null;
    this.authenticatedApiClientProvider = authenticatedApiClientProvider;
    assert cowModelProvider != null;
    this.cowModelProvider = cowModelProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert zoneProvider != null;
    this.zoneProvider = zoneProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
    assert revalidationEncodingManagerProvider != null;
    this.revalidationEncodingManagerProvider = revalidationEncodingManagerProvider;
  }

  /**
   * Static factory that passes all seven a_2 values, in the same order, to the constructor.
   */
  public static b_2<ApiManager> create(a_2<SharedPreferenceWrapper> prefsProvider,
      a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
      a_2<CowModel> cowModelProvider,
      a_2<LocationProvider> locationProvider,
      a_2<ZoneProvider> zoneProvider,
      a_2<CurrentLocationProvider> currentLocationProvider,
      a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider) {  
    return new ApiManager_MembersInjector(prefsProvider, authenticatedApiClientProvider, cowModelProvider, locationProvider, zoneProvider, currentLocationProvider, revalidationEncodingManagerProvider);
  }

  /**
   * Calls get() again on every call rather than reusing an earlier result, and assigns the fields
   * in declaration order.
   */
  @Override
  public void injectMembers(ApiManager instance) {  
    // A null instance is rejected with an explicit NullPointerException before any a_2 is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
    instance.authenticatedApiClient = authenticatedApiClientProvider.get();
    instance.cowModel = cowModelProvider.get();
    instance.locationProvider = locationProvider.get();
    instance.zoneProvider = zoneProvider.get();
    instance.currentLocationProvider = currentLocationProvider.get();
    // Unlike the other six fields, this one is not set from get(); it takes whatever b.a.a_2.b
    // returns for the a_2 itself.
    instance.revalidationEncodingManager = b.a.a_2.b(revalidationEncodingManagerProvider);
  }

  /**
   * The single-field injectors do not check for null, so a null instance throws only when its
   * field is written.
   */
  public static void injectPrefs(ApiManager instance,
      a_2<SharedPreferenceWrapper> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  public static void injectAuthenticatedApiClient(ApiManager instance,
      a_2<AuthenticatedApiClient> authenticatedApiClientProvider) {
    instance.authenticatedApiClient = authenticatedApiClientProvider.get();
  }

  public static void injectCowModel(ApiManager instance,
      a_2<CowModel> cowModelProvider) {
    instance.cowModel = cowModelProvider.get();
  }

  public static void injectLocationProvider(ApiManager instance,
      a_2<LocationProvider> locationProvider) {
    instance.locationProvider = locationProvider.get();
  }

  public static void injectZoneProvider(ApiManager instance,
      a_2<ZoneProvider> zoneProvider) {
    instance.zoneProvider = zoneProvider.get();
  }

  public static void injectCurrentLocationProvider(ApiManager instance,
      a_2<CurrentLocationProvider> currentLocationProvider) {
    instance.currentLocationProvider = currentLocationProvider.get();
  }

  /**
   * Matches injectMembers: the revalidation field again goes through b.a.a_2.b rather than get().
   */
  public static void injectRevalidationEncodingManager(ApiManager instance,
      a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider) {
    instance.revalidationEncodingManager = b.a.a_2.b(revalidationEncodingManagerProvider);
  }
}
