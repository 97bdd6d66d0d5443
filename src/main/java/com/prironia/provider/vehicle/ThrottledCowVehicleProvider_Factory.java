/*
 * Builds a new ThrottledCowVehicleProvider on each get call, from the CowVehicleProvider supplied
 * by the held Provider; create is a static shorthand for the constructor.
 */
package com.prironia.provider.vehicle;

import a.a.Factory;

import c.a.Provider;

public final class ThrottledCowVehicleProvider_Factory implements Factory<ThrottledCowVehicleProvider> {
  private final Provider<CowVehicleProvider> cowVehicleProvider;

  public ThrottledCowVehicleProvider_Factory(Provider<CowVehicleProvider> cowVehicleProvider) {
    // Checked only when assertions are enabled.
    assert cowVehicleProvider != null;
    this.cowVehicleProvider = cowVehicleProvider;
  }

  @Override
  public ThrottledCowVehicleProvider get() {
    return new ThrottledCowVehicleProvider(cowVehicleProvider.get());
  }

  public static Factory<ThrottledCowVehicleProvider> create(Provider<CowVehicleProvider> cowVehicleProvider) {
    return new ThrottledCowVehicleProvider_Factory(cowVehicleProvider);
  }
}
