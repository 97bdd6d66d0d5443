/*
 * Builds MapDaltemexProvider instances. The factory keeps one a_2 of DaltemexProvider, and each
 * get() asks that a_2 for a DaltemexProvider and wraps it in a new MapDaltemexProvider.
 */
package com.prironia.map.provider;

import a.a.b_2;

import c.a.a_2;

import com.prironia.provider.daltemex.DaltemexProvider;

/**
 * Creates a new MapDaltemexProvider per get(), reading DaltemexProvider from the supplied a_2.
 */
public final class MapDaltemexProvider_Factory implements b_2<MapDaltemexProvider> {
  private final a_2<DaltemexProvider> daltemexProvider;

  public MapDaltemexProvider_Factory(a_2<DaltemexProvider> daltemexProvider) {
    // This null check runs only when assertions are enabled, so otherwise a null a_2 is stored and
    // fails at the first get().
    assert daltemexProvider != null;
    this.daltemexProvider = daltemexProvider;
  }

  @Override public MapDaltemexProvider get() {
    return new MapDaltemexProvider(daltemexProvider.get());
  }

  public static b_2<MapDaltemexProvider> create(a_2<DaltemexProvider> daltemexProvider) {
    return new MapDaltemexProvider_Factory(daltemexProvider);
  }
}
