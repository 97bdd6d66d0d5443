/*
 * On every get, builds a new CloudMessagingPreferences from the Context that contextProvider
 * supplies at that moment. It passes that object, together with
 * cloudMessagingPreferencesMembersInjector, to c_2.a and returns c_2.a's result. Both dependencies
 * are fixed at construction, and create only forwards to the constructor. The null asserts reject
 * missing dependencies only when assertions are enabled.
 */
package com.prironia.sharedpreferences;

import a.a.b_2;
import a.a.c_2;

import android.content.Context;

import c.a.a_2;

public final class CloudMessagingPreferences_Factory implements b_2<CloudMessagingPreferences> {
  private final a.b_2<CloudMessagingPreferences> cloudMessagingPreferencesMembersInjector;
  private final a_2<Context> contextProvider;

  public CloudMessagingPreferences_Factory(
      a.b_2<CloudMessagingPreferences> cloudMessagingPreferencesMembersInjector,
      a_2<Context> contextProvider) {
    assert cloudMessagingPreferencesMembersInjector != null;
    this.cloudMessagingPreferencesMembersInjector = cloudMessagingPreferencesMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CloudMessagingPreferences get() {  
    return c_2.a(
        cloudMessagingPreferencesMembersInjector, new CloudMessagingPreferences(contextProvider.get()));  
  }

  public static b_2<CloudMessagingPreferences> create(
      a.b_2<CloudMessagingPreferences> cloudMessagingPreferencesMembersInjector,
      a_2<Context> contextProvider) {
    return new CloudMessagingPreferences_Factory(cloudMessagingPreferencesMembersInjector, contextProvider);
  }
}
