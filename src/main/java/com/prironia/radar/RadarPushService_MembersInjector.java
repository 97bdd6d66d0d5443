/*
 * Fills the radarNotificationProvider field of an existing RadarPushService instead of
 * constructing one, so the service is created elsewhere and then passed to injectMembers.
 */
package com.prironia.radar;

import a.b_2;

import c.a.a_2;

public final class RadarPushService_MembersInjector implements b_2<RadarPushService> {
  private final a_2<RadarNotificationProvider> radarNotificationProvider;

  public RadarPushService_MembersInjector(
      a_2<RadarNotificationProvider> radarNotificationProvider) {  
    assert radarNotificationProvider != null;
    this.radarNotificationProvider = radarNotificationProvider;
  }

  public static b_2<RadarPushService> create(
      a_2<RadarNotificationProvider> radarNotificationProvider) {  
    return new RadarPushService_MembersInjector(radarNotificationProvider);
  }

  @Override
  public void injectMembers(RadarPushService instance) {  
    // A null instance is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.radarNotificationProvider = a.a.a_2.b(radarNotificationProvider);
  }
}
