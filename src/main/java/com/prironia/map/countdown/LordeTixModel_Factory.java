/*
 * Builds a new LordeTixModel on every get() call, passing the MapVehicleProvider that
 * vehicleProvider returns at that moment. create wraps the constructor.
 */
package com.prironia.map.countdown;

import a.a.b_2;

import c.a.a_2;

import com.prironia.map.provider.MapVehicleProvider;

public final class LordeTixModel_Factory implements b_2<LordeTixModel> {

  private final a_2<MapVehicleProvider> vehicleProvider;

  public LordeTixModel_Factory(a_2<MapVehicleProvider> vehicleProvider) {
    // Checked only when JVM assertions are enabled.
    assert vehicleProvider != null;
    this.vehicleProvider = vehicleProvider;
  }

  @Override
  public LordeTixModel get() {
    return new LordeTixModel(vehicleProvider.get());
  }

  public static b_2<LordeTixModel> create(a_2<MapVehicleProvider> vehicleProvider) {
    return new LordeTixModel_Factory(vehicleProvider);
  }
}
