/*
 * Builds a PanelPresenter from six held sources, one for each constructor argument. Each get()
 * call asks every source for its value again and creates a new presenter, so no presenter is
 * shared between calls. create is a static shorthand for the constructor.
 */
package com.prironia.map;

import a.a.b_2;

import c.a.a_2;

import com.prironia.location.CurrentLocationProvider;
import com.prironia.location.RegionModel;
import com.prironia.payment.pricing.LocationsPricingProvider;
import com.prironia.provider.vehicle.VehicleProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;

public final class PanelPresenter_Factory implements b_2<PanelPresenter> {
  private final a_2<VehicleProvider> vehicleProvider;
  private final a_2<VehicleLoadingStateProvider> vehicleLoadingStateProvider;
  private final a_2<PanelStateModel> panelStateModelProvider;
  private final a_2<LocationsPricingProvider> locationsPricingProvider;
  private final a_2<CurrentLocationProvider> currentLocationProvider;
  private final a_2<RegionModel> regionModelProvider;

  public PanelPresenter_Factory(
      a_2<VehicleProvider> vehicleProvider,
      a_2<VehicleLoadingStateProvider> vehicleLoadingStateProvider,
      a_2<PanelStateModel> panelStateModelProvider,
      a_2<LocationsPricingProvider> locationsPricingProvider,
      a_2<CurrentLocationProvider> currentLocationProvider,
      a_2<RegionModel> regionModelProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null source is
    // stored and only fails when get() calls it.
    assert vehicleProvider != null;
    this.vehicleProvider = vehicleProvider;
    assert vehicleLoadingStateProvider != null;
    this.vehicleLoadingStateProvider = vehicleLoadingStateProvider;
    assert panelStateModelProvider != null;
    this.panelStateModelProvider = panelStateModelProvider;
    assert locationsPricingProvider != null;
    this.locationsPricingProvider = locationsPricingProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
    assert regionModelProvider != null;
    this.regionModelProvider = regionModelProvider;
  }

  /**
   * The argument order must match the PanelPresenter constructor, and since all six types differ,
   * a mismatch fails to compile.
   */
  @Override public PanelPresenter get() {  
    return new PanelPresenter(
        vehicleProvider.get(), vehicleLoadingStateProvider.get(), panelStateModelProvider.get(), locationsPricingProvider.get(), currentLocationProvider.get(), regionModelProvider.get());
  }

  /**
   * Returns a new factory on each call, typed as the implemented interface rather than the
   * concrete class.
   */
  public static b_2<PanelPresenter> create(
      a_2<VehicleProvider> vehicleProvider,
      a_2<VehicleLoadingStateProvider> vehicleLoadingStateProvider,
      a_2<PanelStateModel> panelStateModelProvider,
      a_2<LocationsPricingProvider> locationsPricingProvider,
      a_2<CurrentLocationProvider> currentLocationProvider,
      a_2<RegionModel> regionModelProvider) {  
    return new PanelPresenter_Factory(vehicleProvider, vehicleLoadingStateProvider, panelStateModelProvider, locationsPricingProvider, currentLocationProvider, regionModelProvider);
  }
}
