/*
 * Builds an OutageMessageApiClient from the values of two a_2 fields, asking each for its value on
 * every get() call. Each call therefore constructs a new client with its own five-minute polling
 * stream.
 */
package com.prironia.communication.api.outage;

import b.a.b_2;

import com.prironia.location.CurrentLocationProvider;

import d.a.a_2;

public final class OutageMessageApiClient_Factory implements b_2<OutageMessageApiClient> {
  private final a_2<OutageMessageApi> outageMessageApiProvider;
  private final a_2<CurrentLocationProvider> currentLocationProvider;

  public OutageMessageApiClient_Factory(a_2<OutageMessageApi> outageMessageApiProvider,
      a_2<CurrentLocationProvider> currentLocationProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null is kept and
    // fails later in get().
    assert outageMessageApiProvider != null;
    this.outageMessageApiProvider = outageMessageApiProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
  }

  @Override
  public OutageMessageApiClient get() {
    return new OutageMessageApiClient(
        outageMessageApiProvider.get(), currentLocationProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor, returning the instance typed as b_2.
   */
  public static b_2<OutageMessageApiClient> create(
      a_2<OutageMessageApi> outageMessageApiProvider,
      a_2<CurrentLocationProvider> currentLocationProvider) {
    return new OutageMessageApiClient_Factory(outageMessageApiProvider, currentLocationProvider);
  }
}
