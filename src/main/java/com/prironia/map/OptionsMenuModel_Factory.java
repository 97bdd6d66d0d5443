/*
 * Builds an OptionsMenuModel on each get() call, taking the CurrentLocationProvider from the
 * stored a_2 at that moment.
 */
package com.prironia.map;

import a.a.b_2;

import c.a.a_2;

import com.prironia.location.CurrentLocationProvider;

public final class OptionsMenuModel_Factory implements b_2<OptionsMenuModel> {
  private final a_2<CurrentLocationProvider> currentLocationProvider;

  public OptionsMenuModel_Factory(
      a_2<CurrentLocationProvider> currentLocationProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null is stored and fails
    // later in get().
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
  }

  @Override
  public OptionsMenuModel get() {
    return new OptionsMenuModel(
        currentLocationProvider.get());
  }

  public static b_2<OptionsMenuModel> create(a_2<CurrentLocationProvider> currentLocationProvider) {
    return new OptionsMenuModel_Factory(currentLocationProvider);
  }
}
