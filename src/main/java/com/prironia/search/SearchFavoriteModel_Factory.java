/*
 * Builds a new SearchFavoriteModel from the context supplier on each get() call, so every call
 * yields a separate model with its own database helper and task subject.
 */
package com.prironia.search;

import a.a.b_2;

import android.content.Context;

import c.a.a_2;

public final class SearchFavoriteModel_Factory implements b_2<SearchFavoriteModel> {
  private final a_2<Context> contextProvider;

  public SearchFavoriteModel_Factory(a_2<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchFavoriteModel get() {  
    return new SearchFavoriteModel(contextProvider.get());
  }

  public static b_2<SearchFavoriteModel> create(a_2<Context> contextProvider) {  
    return new SearchFavoriteModel_Factory(contextProvider);
  }
}
