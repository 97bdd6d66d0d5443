/*
 * Builds ServerRadarManager instances from four suppliers, one per constructor argument. The
 * constructor and the static create method only store the suppliers. Each call to get asks every
 * supplier for a value and passes the four values, in constructor order, to a new
 * ServerRadarManager. The factory keeps no instance between calls.
 */
package com.prironia.radar;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.radar.api.RadarApi;

public final class ServerRadarManager_Factory implements b_2<ServerRadarManager> {
  private final a_2<Context> contextProvider;
  private final a_2<RadarApi> radarApiProvider;
  private final a_2<CloudMessagingProviderImpl> cloudMessagingProvider;
  private final a_2<LocalRadarManager> localRadarManagerProvider;

  public ServerRadarManager_Factory(a_2<Context> contextProvider,
      a_2<RadarApi> radarApiProvider,
      a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
      a_2<LocalRadarManager> localRadarManagerProvider) {  
    // These null checks run only when the JVM has assertions enabled. Otherwise a null supplier is
    // stored anyway and get fails with a NullPointerException when it calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert radarApiProvider != null;
    this.radarApiProvider = radarApiProvider;
    assert cloudMessagingProvider != null;
    this.cloudMessagingProvider = cloudMessagingProvider;
    assert localRadarManagerProvider != null;
    this.localRadarManagerProvider = localRadarManagerProvider;
  }

  @Override
  public ServerRadarManager get() {  
    return new ServerRadarManager(contextProvider.get(), radarApiProvider.get(), cloudMessagingProvider.get(), localRadarManagerProvider.get());
  }

  public static b_2<ServerRadarManager> create(a_2<Context> contextProvider,
      a_2<RadarApi> radarApiProvider,
      a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
      a_2<LocalRadarManager> localRadarManagerProvider) {  
    return new ServerRadarManager_Factory(contextProvider, radarApiProvider, cloudMessagingProvider, localRadarManagerProvider);
  }
}
