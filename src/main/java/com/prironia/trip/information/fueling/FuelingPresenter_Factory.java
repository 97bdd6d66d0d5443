/*
 * Builds a new FuelingPresenter on each get call, passing it the FuelingModel read from the
 * injected holder at that moment; create is a static shortcut to the constructor.
 */
package com.prironia.trip.information.fueling;

import a.a.b_2;

import c.a.a_2;

public final class FuelingPresenter_Factory implements b_2<FuelingPresenter> {
  private final a_2<FuelingModel> fuelingModelProvider;

  public FuelingPresenter_Factory(a_2<FuelingModel> fuelingModelProvider) {
    assert fuelingModelProvider != null;
    this.fuelingModelProvider = fuelingModelProvider;
  }

  @Override
  public FuelingPresenter get() {
    return new FuelingPresenter(fuelingModelProvider.get());
  }

  public static b_2<FuelingPresenter> create(a_2<FuelingModel> fuelingModelProvider) {
    return new FuelingPresenter_Factory(fuelingModelProvider);
  }
}
