/*
 * Dependency-injection factory for CowServiceManager. It holds one provider for each constructor
 * argument and builds a new manager on every get call. For the OAuth token provider and the
 * environment manager, get passes the result of b.a.a_2.b on the provider instead of a value from
 * it. The other three arguments are resolved immediately through their providers.
 */
package com.prironia.cow;

import android.content.Context;

import b.a.b_2;

import com.prironia.authentication.OAuthTokenProvider;
import com.prironia.persist.EnvironmentManager;

import d.a.a_2;

public final class CowServiceManager_Factory implements b_2<CowServiceManager> {
  private final a_2<Context> contextProvider;

  private final a_2<OAuthTokenProvider> oAuthTokenProvider;

  private final a_2<CowModel> cowModelProvider;

  private final a_2<CowAnalytics> cowAnalyticsProvider;

  private final a_2<EnvironmentManager> environmentManagerLazyProvider;

  public CowServiceManager_Factory(
      a_2<Context> contextProvider,
      a_2<OAuthTokenProvider> oAuthTokenProvider,
      a_2<CowModel> cowModelProvider,
      a_2<CowAnalytics> cowAnalyticsProvider,
      a_2<EnvironmentManager> environmentManagerLazyProvider) {
    // These null checks only run when the JVM has assertions enabled; otherwise a null provider
    // fails later, inside get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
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
    return new CowServiceManager(
        contextProvider.get(),
        b.a.a_2.b(oAuthTokenProvider),
        cowModelProvider.get(),
        cowAnalyticsProvider.get(),
        b.a.a_2.b(environmentManagerLazyProvider));
  }

  /**
   * Static entry point that wraps the five providers in a new factory; nothing is resolved until
   * get is called.
   */
  public static b_2<CowServiceManager> create(
      a_2<Context> contextProvider,
      a_2<OAuthTokenProvider> oAuthTokenProvider,
      a_2<CowModel> cowModelProvider,
      a_2<CowAnalytics> cowAnalyticsProvider,
      a_2<EnvironmentManager> environmentManagerLazyProvider) {
    return new CowServiceManager_Factory(
        contextProvider,
        oAuthTokenProvider,
        cowModelProvider,
        cowAnalyticsProvider,
        environmentManagerLazyProvider);
  }
}
