/*
 * Fills the injected field of a SearchActivity. The BaseActivity injector runs first so inherited
 * fields are set, then searchFavoriteDao is taken from its provider; create is a static shortcut
 * for the constructor, whose asserts check for null providers only when Java assertions are
 * enabled.
 */
package com.prironia.activity;

import a.a_2;

import com.prironia.search.SearchFavoriteDao;

public final class SearchActivity_MembersInjector implements a_2<SearchActivity> {
  private final a_2<BaseActivity> supertypeInjector;
  private final c.a.a_2<SearchFavoriteDao> searchFavoriteDaoProvider;
  
  public SearchActivity_MembersInjector(a_2<BaseActivity> supertypeInjector, c.a.a_2<SearchFavoriteDao> searchFavoriteDaoProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert searchFavoriteDaoProvider != null;
    this.searchFavoriteDaoProvider = searchFavoriteDaoProvider;
  }

  @Override
  public void injectMembers(SearchActivity instance) {  
    // A null activity is rejected with a NullPointerException before either injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.searchFavoriteDao = searchFavoriteDaoProvider.get();
  }

  public static a_2<SearchActivity> create(a_2<BaseActivity> supertypeInjector, c.a.a_2<SearchFavoriteDao> searchFavoriteDaoProvider) {  
    return new SearchActivity_MembersInjector(supertypeInjector, searchFavoriteDaoProvider);
  }
}
