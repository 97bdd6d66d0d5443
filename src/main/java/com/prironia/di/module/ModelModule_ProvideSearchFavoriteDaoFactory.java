/*
 * Delegates to ModelModule.provideSearchFavoriteDao, which needs no arguments, and guards against
 * a null result. As a result, get either returns a non-null DAO or throws.
 */
package com.prironia.di.module;

import a.a.Factory;

import com.prironia.search.SearchFavoriteDao;

public final class ModelModule_ProvideSearchFavoriteDaoFactory implements Factory<SearchFavoriteDao> {
  private final ModelModule module;

  /**
   * This assert checks the module only when assertions are enabled at runtime.
   */
  public ModelModule_ProvideSearchFavoriteDaoFactory(ModelModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchFavoriteDao get() {    
    SearchFavoriteDao result = module.provideSearchFavoriteDao();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<SearchFavoriteDao> create(ModelModule module) {  
    return new ModelModule_ProvideSearchFavoriteDaoFactory(module);
  }
}
