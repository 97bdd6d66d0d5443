/*
 * Builds FuelingModel instances for dependency injection. The constructor keeps one holder for
 * each FuelingModel dependency. Each call to get reads a value from every holder and passes them,
 * in constructor order, to a new FuelingModel. create is a static shortcut to the constructor.
 */
package com.prironia.trip.information.fueling;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.communication.api.staticfiles.StaticFilesApi;
import com.prironia.cow.client.CowClient;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.provider.LocationProvider;

public final class FuelingModel_Factory implements b_2<FuelingModel> {
  private final a_2<Context> contextProvider;

  private final a_2<StaticFilesApi> staticFilesApiProvider;

  private final a_2<LocationProvider> locationProvider;

  private final a_2<CowModel> cowModelProvider;

  private final a_2<CowClient> cowClientProvider;

  public FuelingModel_Factory(
      a_2<Context> contextProvider,
      a_2<StaticFilesApi> staticFilesApiProvider,
      a_2<LocationProvider> locationProvider,
      a_2<CowModel> cowModelProvider,
      a_2<CowClient> cowClientProvider) {
    // These null checks are assert statements, so they run only when the JVM has assertions
    // enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert staticFilesApiProvider != null;
    this.staticFilesApiProvider = staticFilesApiProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert cowModelProvider != null;
    this.cowModelProvider = cowModelProvider;
    assert cowClientProvider != null;
    this.cowClientProvider = cowClientProvider;
  }

  /**
   * Dependencies are read on every call, so each new FuelingModel receives whatever the holders
   * return at that moment rather than values captured when the factory was built.
   */
  @Override
  public FuelingModel get() {
    return new FuelingModel(
        contextProvider.get(),
        staticFilesApiProvider.get(),
        locationProvider.get(),
        cowModelProvider.get(),
        cowClientProvider.get());
  }

  public static b_2<FuelingModel> create(
      a_2<Context> contextProvider,
      a_2<StaticFilesApi> staticFilesApiProvider,
      a_2<LocationProvider> locationProvider,
      a_2<CowModel> cowModelProvider,
      a_2<CowClient> cowClientProvider) {
    return new FuelingModel_Factory(
        contextProvider,
        staticFilesApiProvider,
        locationProvider,
        cowModelProvider,
        cowClientProvider);
  }
}
