/*
 * Fills the radar provider and geocoder factory fields of an existing RadarListFragment from two
 * providers given at construction. Each injectMembers call reads a fresh value from both providers
 * and writes it straight into the fragment's fields.
 */
package com.prironia.radar;

import a.MembersInjector;

import c.a.Provider;

import com.prironia.region.GeocoderFactory;

public final class RadarListFragment_MembersInjector implements MembersInjector<RadarListFragment> {
  private final Provider<RadarProvider> radarProvider;
  private final Provider<GeocoderFactory> geocoderFactoryProvider;

  public RadarListFragment_MembersInjector(Provider<RadarProvider> radarProvider, Provider<GeocoderFactory> geocoderFactoryProvider) {  
    // These checks are assert statements, so they run only when assertions are enabled; otherwise
    // a null provider is stored and fails later, in injectMembers.
    assert radarProvider != null;
    this.radarProvider = radarProvider;
    assert geocoderFactoryProvider != null;
    this.geocoderFactoryProvider = geocoderFactoryProvider;
  }

  public static MembersInjector<RadarListFragment> create(Provider<RadarProvider> radarProvider, Provider<GeocoderFactory> geocoderFactoryProvider) {  
      return new RadarListFragment_MembersInjector(radarProvider, geocoderFactoryProvider);
  }

  @Override
  public void injectMembers(RadarListFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.radarProvider = radarProvider.get();
    instance.geocoderFactory = geocoderFactoryProvider.get();
  }
}
