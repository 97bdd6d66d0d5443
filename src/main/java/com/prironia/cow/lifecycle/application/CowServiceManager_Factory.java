/*
 * Builds a CowServiceManager for dependency injection from seven stored sources. get makes a new
 * manager on each call. It calls get() on five sources and passes the OAuthTokenProvider and
 * EnvironmentManager sources through a.a.a_2.b instead. create is a static shortcut to the
 * constructor.
 */
package com.prironia.cow.lifecycle.application;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.authentication.OAuthTokenProvider;
import com.prironia.persist.EnvironmentManager;

public final class CowServiceManager_Factory implements b_2<CowServiceManager> {
  private final a_2<Context> contextProvider;

  private final a_2<InitIntentFactory> initIntentFactoryProvider;

  private final a_2<CowConnectivity> cowConnectivityProvider;

  private final a_2<OAuthTokenProvider> oAuthTokenProvider;

  private final a_2<CowModel> cowModelProvider;

  private final a_2<CowAnalytics> cowAnalyticsProvider;

  private final a_2<EnvironmentManager> environmentManagerLazyProvider;

  public CowServiceManager_Factory(
      a_2<Context> contextProvider,
      a_2<InitIntentFactory> initIntentFactoryProvider,
      a_2<CowConnectivity> cowConnectivityProvider,
      a_2<OAuthTokenProvider> oAuthTokenProvider,
      a_2<CowModel> cowModelProvider,
      a_2<CowAnalytics> cowAnalyticsProvider,
      a_2<EnvironmentManager> environmentManagerLazyProvider) {  
    // These asserts run only when the JVM enables assertions; otherwise a null source is stored
    // and fails later in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert initIntentFactoryProvider != null;
    this.initIntentFactoryProvider = initIntentFactoryProvider;
    assert cowConnectivityProvider != null;
    this.cowConnectivityProvider = cowConnectivityProvider;
    assert oAuthTokenProvider != null;
    this.oAuthTokenProvider = oAuthTokenProvider;
    assert cowModelProvider != null;
    this.cowModelProvider = cowModelProvider;
    assert cowAnalyticsProvider != null;
    this.cowAnalyticsProvider = cowAnalyticsProvider;
    assert environmentManagerLazyProvider != null;
    this.environmentManagerLazyProvider = environmentManagerLazyProvider;
  }

  @Override 
  public CowServiceManager get() {  
    // No instance is cached here, so each call also calls get() again on the context, factory,
    // connectivity, model and analytics sources.
    return new CowServiceManager(
        contextProvider.get(),
        initIntentFactoryProvider.get(),
        cowConnectivityProvider.get(),
        a.a.a_2.b(oAuthTokenProvider),
        cowModelProvider.get(),
        cowAnalyticsProvider.get(),
        a.a.a_2.b(environmentManagerLazyProvider));
  }

  /**
   * Only forwards to the constructor, with the same argument order.
   */
  public static b_2<CowServiceManager> create(
      a_2<Context> contextProvider,
      a_2<InitIntentFactory> initIntentFactoryProvider,
      a_2<CowConnectivity> cowConnectivityProvider,
      a_2<OAuthTokenProvider> oAuthTokenProvider,
      a_2<CowModel> cowModelProvider,
      a_2<CowAnalytics> cowAnalyticsProvider,
      a_2<EnvironmentManager> environmentManagerLazyProvider) {  
    return new CowServiceManager_Factory(
        contextProvider,
        initIntentFactoryProvider,
        cowConnectivityProvider,
        oAuthTokenProvider,
        cowModelProvider,
        cowAnalyticsProvider,
        environmentManagerLazyProvider);
  }
}
