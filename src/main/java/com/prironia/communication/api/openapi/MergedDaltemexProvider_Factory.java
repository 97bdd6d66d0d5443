/*
 * Dagger factory that hands a DaltemexProvider and an ApiManager, taken from injected providers,
 * to the MergedDaltemexProvider constructor.
 */
package com.prironia.communication.api.openapi;

import dagger.internal.Factory;

import com.prironia.communication.api.ApiManager;

import javax.inject.Provider;

/**
 * Builds a MergedDaltemexProvider from its two providers.
 */
public final class MergedDaltemexProvider_Factory implements Factory<MergedDaltemexProvider> {
  private final Provider<DaltemexProvider> daltemexProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public MergedDaltemexProvider_Factory(
      Provider<DaltemexProvider> daltemexProvider,
      Provider<ApiManager> apiManagerProvider) {
    // Null checks here only run with assertions enabled; a null provider otherwise fails later in
    // get().
    assert daltemexProvider != null;
    this.daltemexProvider = daltemexProvider;
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public MergedDaltemexProvider get() {
    // Both providers are queried on each call, and a new MergedDaltemexProvider is returned every
    // time.
    return new MergedDaltemexProvider(daltemexProvider.get(), apiManagerProvider.get());
  }

  public static Factory<MergedDaltemexProvider> create(
      Provider<DaltemexProvider> daltemexProvider,
      Provider<ApiManager> apiManagerProvider) {    
    return new MergedDaltemexProvider_Factory(daltemexProvider, apiManagerProvider);
  }
}
