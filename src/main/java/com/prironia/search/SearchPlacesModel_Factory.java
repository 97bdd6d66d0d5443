/*
 * Creates SearchPlacesModel instances from three stored providers, calling get() on each whenever
 * a model is built.
 */
package com.prironia.search;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.region.GeocoderFactory;

public final class SearchPlacesModel_Factory implements b_2<SearchPlacesModel> {
  private final a_2<Context> contextProvider;

  private final a_2<GeocoderFactory> geocoderFactoryProvider;

  private final a_2<SearchFavoriteModel> searchFavoriteModelProvider;

  public SearchPlacesModel_Factory(a_2<Context> contextProvider,
      a_2<GeocoderFactory> geocoderFactoryProvider,
      a_2<SearchFavoriteModel> searchFavoriteModelProvider) {  
    // These null checks run only when the JVM has assertions enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert geocoderFactoryProvider != null;
    this.geocoderFactoryProvider = geocoderFactoryProvider;
    assert searchFavoriteModelProvider != null;
    this.searchFavoriteModelProvider = searchFavoriteModelProvider;
  }

  /**
   * Each call builds a new SearchPlacesModel with fresh values from the three providers, and
   * nothing is cached here.
   */
  @Override public SearchPlacesModel get() {
    return new SearchPlacesModel(contextProvider.get(), geocoderFactoryProvider.get(), searchFavoriteModelProvider.get());
  }

  /**
   * Equivalent to calling the constructor, but returns the factory typed by the interface it
   * implements.
   */
  public static b_2<SearchPlacesModel> create(a_2<Context> contextProvider,
      a_2<GeocoderFactory> geocoderFactoryProvider,
      a_2<SearchFavoriteModel> searchFavoriteModelProvider) {  
    return new SearchPlacesModel_Factory(contextProvider, geocoderFactoryProvider, searchFavoriteModelProvider);
  }
}
