/*
 * Adapts ApiModule.provideCowClient to b_2. The constructor stores the module together with
 * holders for the context, model and analytics. Each get() fetches all three in that order and
 * returns whatever d_2.a gives back for the module's result with a fixed message.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.cow.client.CowClient;
import com.prironia.cow.lifecycle.application.CowAnalytics;
import com.prironia.cow.lifecycle.application.CowModel;

public final class ApiModule_ProvideCowClientFactory implements b_2<CowClient> {
  private final ApiModule module;

  private final a_2<Context> contextProvider;

  private final a_2<CowModel> cowModelProvider;

  private final a_2<CowAnalytics> cowAnalyticsProvider;

  public ApiModule_ProvideCowClientFactory(
      ApiModule module,
      a_2<Context> contextProvider,
      a_2<CowModel> cowModelProvider,
      a_2<CowAnalytics> cowAnalyticsProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later, when get() calls it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cowModelProvider != null;
    this.cowModelProvider = cowModelProvider;
    assert cowAnalyticsProvider != null;
    this.cowAnalyticsProvider = cowAnalyticsProvider;
  }

  @Override
  public CowClient get() {
    // provideCowClient calls new and this factory keeps nothing, so every get() yields a separate
    // CowClient.
    return d_2.a(
        module.provideCowClient(
            contextProvider.get(), cowModelProvider.get(), cowAnalyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<CowClient> create(
      ApiModule module,
      a_2<Context> contextProvider,
      a_2<CowModel> cowModelProvider,
      a_2<CowAnalytics> cowAnalyticsProvider) {
    return new ApiModule_ProvideCowClientFactory(
        module, contextProvider, cowModelProvider, cowAnalyticsProvider);
  }
}
