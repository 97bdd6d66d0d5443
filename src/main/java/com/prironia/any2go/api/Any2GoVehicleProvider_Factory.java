/*
 * Creates Any2GoVehicleProvider instances from two injected sources, one for the API and one for
 * the location provider. The constructor stores both sources, and each is read only when get is
 * called, so every get builds a new provider from the values fetched at that moment. create is a
 * static shortcut for the constructor. The asserts reject null sources only when assertions are
 * enabled.
 */
package com.prironia.any2go.api;

import a.a.b_2;

import c.a.a_2;

import com.prironia.location.CurrentLocationProvider;

public final class Any2GoVehicleProvider_Factory implements b_2<Any2GoVehicleProvider> {
  private final a_2<Any2GoApi> any2GoApiProvider;
  private final a_2<CurrentLocationProvider> currentLocationProvider;

  public Any2GoVehicleProvider_Factory(
      a_2<Any2GoApi> any2GoApiProvider,
      a_2<CurrentLocationProvider> currentLocationProvider) {
    assert any2GoApiProvider != null;
    this.any2GoApiProvider = any2GoApiProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
  }

  @Override
  public Any2GoVehicleProvider get() {
    return new Any2GoVehicleProvider(
        any2GoApiProvider.get(), currentLocationProvider.get());
  }

  public static b_2<Any2GoVehicleProvider> create(
      a_2<Any2GoApi> any2GoApiProvider,
      a_2<CurrentLocationProvider> currentLocationProvider) {
    return new Any2GoVehicleProvider_Factory(any2GoApiProvider, currentLocationProvider);
  }
}
