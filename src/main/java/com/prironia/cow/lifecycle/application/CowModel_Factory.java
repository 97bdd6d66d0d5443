/*
 * Builds CowModel for Dagger's Factory interface and keeps one Provider for each constructor
 * dependency. Each call to get reads every provider and constructs a new CowModel from the values
 * returned. The static create method wraps the constructor. The null checks are assert statements,
 * so they run only when the JVM has assertions enabled.
 */
package com.prironia.cow.lifecycle.application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CowModel_Factory implements Factory<CowModel> {
  private final Provider<CowAnalytics> cowAnalyticsProvider;

  private final Provider<CowConnectivity> cowConnectivityProvider;

  private final Provider<CowSubscribedLocations> cowSubscribedLocationsProvider;

  public CowModel_Factory(
      Provider<CowAnalytics> cowAnalyticsProvider,
      Provider<CowConnectivity> cowConnectivityProvider,
      Provider<CowSubscribedLocations> cowSubscribedLocationsProvider) {
    assert cowAnalyticsProvider != null;
    this.cowAnalyticsProvider = cowAnalyticsProvider;
    assert cowConnectivityProvider != null;
    this.cowConnectivityProvider = cowConnectivityProvider;
    assert cowSubscribedLocationsProvider != null;
    this.cowSubscribedLocationsProvider = cowSubscribedLocationsProvider;
  }

  @Override
  public CowModel get() {
    return new CowModel(
        cowAnalyticsProvider.get(),
        cowConnectivityProvider.get(),
        cowSubscribedLocationsProvider.get());
  }

  public static Factory<CowModel> create(
      Provider<CowAnalytics> cowAnalyticsProvider,
      Provider<CowConnectivity> cowConnectivityProvider,
      Provider<CowSubscribedLocations> cowSubscribedLocationsProvider) {
    return new CowModel_Factory(
        cowAnalyticsProvider, cowConnectivityProvider, cowSubscribedLocationsProvider);
  }
}
