/*
 * Builds a StoreRegionFromLoginTransformer from a Context and a RegionModel pulled from the two
 * injected sources. Each get call creates a new instance, so each instance has its own stored
 * flag.
 */
package com.prironia.location;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

public final class StoreRegionFromLoginTransformer_Factory implements b_2<StoreRegionFromLoginTransformer> {
  private final a_2<Context> contextProvider;
  private final a_2<RegionModel> regionModelProvider;

  public StoreRegionFromLoginTransformer_Factory(a_2<Context> contextProvider, a_2<RegionModel> regionModelProvider) {
    // The asserts run only when assertions are enabled. Without them a null source is accepted
    // here and throws a NullPointerException at get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert regionModelProvider != null;
    this.regionModelProvider = regionModelProvider;
  }

  @Override
  public StoreRegionFromLoginTransformer get() {
    return new StoreRegionFromLoginTransformer(contextProvider.get(), regionModelProvider.get());
  }

  /**
   * The static entry point just wraps the constructor with the same two sources.
   */
  public static b_2<StoreRegionFromLoginTransformer> create(a_2<Context> contextProvider, a_2<RegionModel> regionModelProvider) {
    return new StoreRegionFromLoginTransformer_Factory(contextProvider, regionModelProvider);
  }
}
