/*
 * Builds CurrentCountryProvider objects. It keeps the location-provider source passed in, and each
 * get builds a new CurrentCountryProvider from that source's get result.
 */
package com.prironia.location;

import a.a.b_2;

import c.a.a_2;

public final class CurrentCountryProvider_Factory implements b_2<CurrentCountryProvider> {
  private final a_2<CurrentLocationProvider> currentLocationProvider;

  public CurrentCountryProvider_Factory(a_2<CurrentLocationProvider> currentLocationProvider) {  
    // This check only runs when the JVM has assertions enabled.
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
  }

  @Override public CurrentCountryProvider get() {    
    return new CurrentCountryProvider(currentLocationProvider.get());
  }

  public static b_2<CurrentCountryProvider> create(a_2<CurrentLocationProvider> currentLocationProvider) {    
    return new CurrentCountryProvider_Factory(currentLocationProvider);
  }
}
