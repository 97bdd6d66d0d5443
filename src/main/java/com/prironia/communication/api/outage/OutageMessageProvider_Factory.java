/*
 * Builds OutageMessageProvider instances for injection from three supplier fields, one each for
 * the Android context, the outage API and the current-location provider.
 */
package com.prironia.communication.api.outage;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.location.CurrentLocationProvider;

public final class OutageMessageProvider_Factory implements b_2<OutageMessageProvider> {
  private final a_2<Context> contextProvider;
  private final a_2<OutageMessageApi> outageMessageApiProvider;
  private final a_2<CurrentLocationProvider> currentLocationProvider;
  
  /**
   * The null checks are assert statements, so they run only when the JVM has assertions enabled;
   * otherwise a null supplier is stored and fails only later in get().
   */
  public OutageMessageProvider_Factory(a_2<Context> contextProvider, a_2<OutageMessageApi> outageMessageApiProvider, a_2<CurrentLocationProvider> currentLocationProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert outageMessageApiProvider != null;
    this.outageMessageApiProvider = outageMessageApiProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
  }
  
  @Override
  public OutageMessageProvider get() {  
    // Each call builds a new provider from values fetched from the suppliers at that moment, so
    // every instance gets its own combined outage stream; nothing here caches it.
    return new OutageMessageProvider(contextProvider.get(), outageMessageApiProvider.get(), currentLocationProvider.get());  
  }

  public static b_2<OutageMessageProvider> create(a_2<Context> contextProvider, a_2<OutageMessageApi> outageMessageApiProvider, a_2<CurrentLocationProvider> currentLocationProvider) {  
    return new OutageMessageProvider_Factory(contextProvider, outageMessageApiProvider, currentLocationProvider);
  }
}
