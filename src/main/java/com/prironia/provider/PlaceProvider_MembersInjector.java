/*
 * Fills a PlaceProvider's geocode client and favorites DAO fields from two providers, after first
 * running the injector for its supertype. create is a static shorthand for the constructor, and
 * injectMembers calls each provider's get on every call.
 */
package com.prironia.provider;

import a.a_2;

import android.content.ContentProvider;

import com.prironia.communication.api.geocode.GeoCodeApiClient;
import com.prironia.search.SearchFavoriteDao;

public final class PlaceProvider_MembersInjector implements a_2<PlaceProvider> {

  private final a_2<ContentProvider> supertypeInjector;

  private final c.a.a_2<GeoCodeApiClient> geoCodeApiClientProvider;

  private final c.a.a_2<SearchFavoriteDao> searchFavoriteDaoProvider;

  public PlaceProvider_MembersInjector(
      a_2<ContentProvider> supertypeInjector,
      c.a.a_2<GeoCodeApiClient> geoCodeApiClientProvider,
      c.a.a_2<SearchFavoriteDao> searchFavoriteDaoProvider) {
    // These null checks are asserts, so they run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert geoCodeApiClientProvider != null;
    this.geoCodeApiClientProvider = geoCodeApiClientProvider;
    assert searchFavoriteDaoProvider != null;
    this.searchFavoriteDaoProvider = searchFavoriteDaoProvider;
  }

  @Override
  public void injectMembers(PlaceProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.geoCodeApiClient = geoCodeApiClientProvider.get();
    instance.searchFavoriteDao = searchFavoriteDaoProvider.get();
  }

  public static a_2<PlaceProvider> create(
      a_2<ContentProvider> supertypeInjector,
      c.a.a_2<GeoCodeApiClient> geoCodeApiClientProvider,
      c.a.a_2<SearchFavoriteDao> searchFavoriteDaoProvider) {
    return new PlaceProvider_MembersInjector(
        supertypeInjector, geoCodeApiClientProvider, searchFavoriteDaoProvider);
  }
}
