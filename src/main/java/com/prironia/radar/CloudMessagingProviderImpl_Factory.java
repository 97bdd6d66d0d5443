/*
 * Dependency factory that builds a new CloudMessagingProviderImpl on each get() call from three
 * injected providers: context, messaging preferences and region model.
 */
package com.prironia.radar;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.location.RegionModel;
import com.prironia.sharedpreferences.CloudMessagingPreferences;

public final class CloudMessagingProviderImpl_Factory implements b_2<CloudMessagingProviderImpl> {
  private final a_2<Context> contextProvider;

  private final a_2<CloudMessagingPreferences> messagingPreferencesProvider;

  private final a_2<RegionModel> regionModelProvider;

  public CloudMessagingProviderImpl_Factory(
      a_2<Context> contextProvider,
      a_2<CloudMessagingPreferences> messagingPreferencesProvider,
      a_2<RegionModel> regionModelProvider) {  
    // Null checks run only with assertions enabled; without them a null provider surfaces later in
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert messagingPreferencesProvider != null;
    this.messagingPreferencesProvider = messagingPreferencesProvider;
    assert regionModelProvider != null;
    this.regionModelProvider = regionModelProvider;
  }

  @Override
  public CloudMessagingProviderImpl get() {  
    // Each get() creates a separate instance with its own region subscription and its own lazily
    // built services.
    return new CloudMessagingProviderImpl(contextProvider.get(), messagingPreferencesProvider.get(), regionModelProvider.get());  
  }

  public static b_2<CloudMessagingProviderImpl> create(
      a_2<Context> contextProvider,
      a_2<CloudMessagingPreferences> messagingPreferencesProvider,
      a_2<RegionModel> regionModelProvider) {  
    // Wraps the providers without constructing anything yet.
    return new CloudMessagingProviderImpl_Factory(contextProvider, messagingPreferencesProvider, regionModelProvider);
  }
}
