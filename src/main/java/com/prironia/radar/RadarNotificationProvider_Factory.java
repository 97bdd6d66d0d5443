/*
 * Builds a new RadarNotificationProvider on every get call, pulling each dependency from its own
 * provider at that moment. Five dependencies are resolved right away. The shared-preference
 * provider is instead passed through DoubleCheckLazy.b, so the constructor receives the Lazy it
 * requires rather than a resolved wrapper. The create method is a static shortcut for the
 * constructor.
 */
package com.prironia.radar;

import a.a.DoubleCheckLazy;
import a.a.Factory;

import android.content.Context;

import c.a.Provider;

import com.prironia.account.AccountController;
import com.prironia.account.LegalModel;
import com.prironia.communication.api.GoogleMapsApi;
import com.prironia.region.GeocoderFactory;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class RadarNotificationProvider_Factory implements Factory<RadarNotificationProvider> {
  private final Provider<Context> contextProvider;
  private final Provider<GeocoderFactory> geocoderFactoryProvider;
  private final Provider<GoogleMapsApi> mapsApiProvider;
  private final Provider<LegalModel> legalModelProvider;
  private final Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;
  private final Provider<AccountController> accountControllerProvider;

  public RadarNotificationProvider_Factory(Provider<Context> contextProvider, Provider<GeocoderFactory> geocoderFactoryProvider, Provider<GoogleMapsApi> mapsApiProvider, Provider<LegalModel> legalModelProvider, Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider, Provider<AccountController> accountControllerProvider) {  
    // Each assert runs only when assertions are enabled; without them a null provider is accepted
    // here and throws a NullPointerException on the first get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert geocoderFactoryProvider != null;
    this.geocoderFactoryProvider = geocoderFactoryProvider;
    assert mapsApiProvider != null;
    this.mapsApiProvider = mapsApiProvider;
    assert legalModelProvider != null;
    this.legalModelProvider = legalModelProvider;
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
  }

  @Override
  public RadarNotificationProvider get() {  
    // Argument order must match the RadarNotificationProvider constructor: context, geocoder
    // factory, maps API, legal model, lazy preferences, account controller. Swapping two of them
    // may still compile where types coincide.
    return new RadarNotificationProvider(contextProvider.get(), geocoderFactoryProvider.get(), mapsApiProvider.get(), legalModelProvider.get(), DoubleCheckLazy.b(sharedPreferenceWrapperProvider), accountControllerProvider.get());
  }

  /**
   * Takes the same arguments as the constructor and returns the instance typed as the Factory
   * interface.
   */
  public static Factory<RadarNotificationProvider> create(Provider<Context> contextProvider, Provider<GeocoderFactory> geocoderFactoryProvider, Provider<GoogleMapsApi> mapsApiProvider, Provider<LegalModel> legalModelProvider, Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider, Provider<AccountController> accountControllerProvider) {  
    return new RadarNotificationProvider_Factory(contextProvider, geocoderFactoryProvider, mapsApiProvider, legalModelProvider, sharedPreferenceWrapperProvider, accountControllerProvider);
  }
}
