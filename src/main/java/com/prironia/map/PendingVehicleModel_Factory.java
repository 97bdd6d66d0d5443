/*
 * Builds PendingVehicleModel instances by calling get on the two a_2 fields set in the
 * constructor; create is a static shortcut for that constructor.
 */
package com.prironia.map;

import b.a.b_2;

import com.prironia.communication.api.ApiManager;
import com.prironia.location.CurrentLocationProvider;

import d.a.a_2;

public final class PendingVehicleModel_Factory implements b_2<PendingVehicleModel> {
  private final a_2<ApiManager> apiManagerProvider;
  private final a_2<CurrentLocationProvider> currentLocationProvider;

  public PendingVehicleModel_Factory(a_2<ApiManager> apiManagerProvider, a_2<CurrentLocationProvider> currentLocationProvider) {  
    // These asserts reject nulls only when the JVM runs with assertions enabled; otherwise a null
    // is stored and get throws on it later.
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
  }

  @Override
  public PendingVehicleModel get() {  
    // Each call builds a new PendingVehicleModel and calls get on both fields again, so no
    // instance is kept here.
    return new PendingVehicleModel(apiManagerProvider.get(), currentLocationProvider.get());
  }

  public static b_2<PendingVehicleModel> create(a_2<ApiManager> apiManagerProvider, a_2<CurrentLocationProvider> currentLocationProvider) {  
    return new PendingVehicleModel_Factory(apiManagerProvider, currentLocationProvider);
  }
}
