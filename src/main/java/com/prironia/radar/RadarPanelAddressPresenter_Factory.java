/*
 * Creates a new RadarPanelAddressPresenter on each get, passing it the geocoder factory its
 * provider returns at that call. The create method is a static shortcut for the constructor.
 */
package com.prironia.radar;

import a.a.Factory;

import c.a.Provider;

import com.prironia.region.GeocoderFactory;

public final class RadarPanelAddressPresenter_Factory implements Factory<RadarPanelAddressPresenter> {
  private final Provider<GeocoderFactory> geocoderFactoryProvider;

  public RadarPanelAddressPresenter_Factory(Provider<GeocoderFactory> geocoderFactoryProvider) {  
    // Checked only when assertions are enabled.
    assert geocoderFactoryProvider != null;
    this.geocoderFactoryProvider = geocoderFactoryProvider;
  }

  @Override
  public RadarPanelAddressPresenter get() {  
    return new RadarPanelAddressPresenter(geocoderFactoryProvider.get());
  }

  public static Factory<RadarPanelAddressPresenter> create(Provider<GeocoderFactory> geocoderFactoryProvider) {  
    return new RadarPanelAddressPresenter_Factory(geocoderFactoryProvider);
  }
}
