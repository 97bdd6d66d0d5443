/*
 * Builds an OutageMessagePresenter from three injected sources held in fields. Each get() call
 * creates a new presenter with values fetched fresh from every source.
 */
package com.prironia.communication.api.outage;

import a.a.b_2;

import android.support.v4.app.Fragment;

import c.a.a_2;

import com.prironia.location.CurrentLocationProvider;

public final class OutageMessagePresenter_Factory implements b_2<OutageMessagePresenter> {
  private final a_2<Fragment> fragmentProvider;
  private final a_2<OutageMessageProvider> outageMessageProvider;
  private final a_2<CurrentLocationProvider> currentLocationProvider;

  public OutageMessagePresenter_Factory(
      a_2<Fragment> fragmentProvider,
      a_2<OutageMessageProvider> outageMessageProvider,
      a_2<CurrentLocationProvider> currentLocationProvider) {    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
    assert outageMessageProvider != null;
    this.outageMessageProvider = outageMessageProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
  }

  @Override public OutageMessagePresenter get() {
    return new OutageMessagePresenter(fragmentProvider.get(), outageMessageProvider.get(), currentLocationProvider.get());
  }

  public static b_2<OutageMessagePresenter> create(
      a_2<Fragment> fragmentProvider,
      a_2<OutageMessageProvider> outageMessageProvider,
      a_2<CurrentLocationProvider> currentLocationProvider) {
    return new OutageMessagePresenter_Factory(fragmentProvider, outageMessageProvider, currentLocationProvider);
  }
}
