/*
 * Builds a new CowModel from the analytics source on each get() call, so each model has its own
 * subjects and counter; create() wraps the source in a new factory.
 */
package com.prironia.cow;

import b.a.b_2;

import d.a.a_2;

public final class CowModel_Factory implements b_2<CowModel> {
  private final a_2<CowAnalytics> cowAnalyticsProvider;

  public CowModel_Factory(a_2<CowAnalytics> cowAnalyticsProvider) {
    assert cowAnalyticsProvider != null;
    this.cowAnalyticsProvider = cowAnalyticsProvider;
  }

  @Override
  public CowModel get() {
    return new CowModel(cowAnalyticsProvider.get());
  }

  public static b_2<CowModel> create(a_2<CowAnalytics> cowAnalyticsProvider) {
    return new CowModel_Factory(cowAnalyticsProvider);
  }
}
