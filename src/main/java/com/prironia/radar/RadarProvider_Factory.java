/*
 * Builds a RadarProvider from two a_2 fields, calling get() on the server manager field first and
 * the local one second. It creates a new RadarProvider, with its own combined stream, on every
 * get() call, and create just forwards to the constructor.
 */
package com.prironia.radar;

import a.a.b_2;

import c.a.a_2;

public final class RadarProvider_Factory implements b_2<RadarProvider> {
  private final a_2<ServerRadarManager> serverRadarManagerProvider;
  private final a_2<LocalRadarManager> localRadarManagerProvider;

  public RadarProvider_Factory(a_2<ServerRadarManager> serverRadarManagerProvider,
      a_2<LocalRadarManager> localRadarManagerProvider) {
    // These assert checks only run when assertions are enabled.
    assert serverRadarManagerProvider != null;
    this.serverRadarManagerProvider = serverRadarManagerProvider;
    assert localRadarManagerProvider != null;
    this.localRadarManagerProvider = localRadarManagerProvider;
  }

  @Override
  public RadarProvider get() {
    return new RadarProvider(serverRadarManagerProvider.get(), localRadarManagerProvider.get());
  }

  public static b_2<RadarProvider> create(
      a_2<ServerRadarManager> serverRadarManagerProvider,
      a_2<LocalRadarManager> localRadarManagerProvider) {
    return new RadarProvider_Factory(serverRadarManagerProvider, localRadarManagerProvider);
  }
}
