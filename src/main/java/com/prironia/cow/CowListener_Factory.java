/*
 * Builds a new CowListener on each get() call from seven sources held by the factory. The
 * constructor stores each source after an assertion. get() reads six of them at call time and
 * passes the seventh through b.a.a_2.b, so no listener or resolved value is kept between calls.
 * create() is a static shortcut that wraps the same seven sources in a new factory.
 */
package com.prironia.cow;

import android.content.Context;

import b.a.b_2;

import com.prironia.location.CurrentLocationProvider;
import com.prironia.provider.vehicle.CowVehicleProvider;
import com.prironia.trip.SyveFenModel;

import d.a.a_2;

public final class CowListener_Factory implements b_2<CowListener> {
  /**
   * Each source is kept for the factory's lifetime and read only inside get(), so each call sees
   * whatever the source yields at that moment.
   */
  private final a_2<Context> contextProvider;
  private final a_2<CowClient> cowClientProvider;
  private final a_2<CowModel> cowModelProvider;
  private final a_2<CowAnalytics> cowAnalyticsProvider;
  private final a_2<CowVehicleProvider> cowVehicleProvider;
  private final a_2<CurrentLocationProvider> currentLocationProvider;
  private final a_2<SyveFenModel> syveFenModelProvider;

  public CowListener_Factory(
      a_2<Context> contextProvider,
      a_2<CowClient> cowClientProvider,
      a_2<CowModel> cowModelProvider,
      a_2<CowAnalytics> cowAnalyticsProvider,
      a_2<CowVehicleProvider> cowVehicleProvider,
      a_2<CurrentLocationProvider> currentLocationProvider,
      a_2<SyveFenModel> syveFenModelProvider) {
    // Java checks these assertions only when assertions are enabled at runtime; otherwise a null
    // source is stored and fails only when get() dereferences it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cowClientProvider != null;
    this.cowClientProvider = cowClientProvider;
    assert cowModelProvider != null;
    this.cowModelProvider = cowModelProvider;
    assert cowAnalyticsProvider != null;
    this.cowAnalyticsProvider = cowAnalyticsProvider;
    assert cowVehicleProvider != null;
    this.cowVehicleProvider = cowVehicleProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
    assert syveFenModelProvider != null;
    this.syveFenModelProvider = syveFenModelProvider;
  }

  /**
   * Arguments follow CowListener's constructor order, so reordering either side would pass sources
   * to the wrong parameters.
   */
  @Override
  public CowListener get() {
    // The syveFenModel source goes through b.a.a_2.b rather than get(), so CowListener receives
    // a wrapper of that source, not an SyveFenModel resolved here.
    return new CowListener(
        contextProvider.get(),
        cowClientProvider.get(),
        cowModelProvider.get(),
        cowAnalyticsProvider.get(),
        cowVehicleProvider.get(),
        currentLocationProvider.get(),
        b.a.a_2.b(syveFenModelProvider));
  }

  public static b_2<CowListener> create(
      a_2<Context> contextProvider,
      a_2<CowClient> cowClientProvider,
      a_2<CowModel> cowModelProvider,
      a_2<CowAnalytics> cowAnalyticsProvider,
      a_2<CowVehicleProvider> cowVehicleProvider,
      a_2<CurrentLocationProvider> currentLocationProvider,
      a_2<SyveFenModel> syveFenModelProvider) {
    return new CowListener_Factory(
        contextProvider,
        cowClientProvider,
        cowModelProvider,
        cowAnalyticsProvider,
        cowVehicleProvider,
        currentLocationProvider,
        syveFenModelProvider);
  }
}
