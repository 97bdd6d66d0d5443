/*
 * Each get() asks the module for a LoadingStateProvider over an empty stream and returns whatever
 * d_2.a gives back for it with a fixed message. Nothing is cached, so every call yields a new
 * provider.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import com.prironia.provider.vehicle.loading.LoadingStateProvider;

public final class ApiModule_ProvideApiLoadingStateProviderFactory implements b_2<LoadingStateProvider> {
  private final ApiModule module;

  public ApiModule_ProvideApiLoadingStateProviderFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoadingStateProvider get() {
    return d_2.a(
        module.provideApiLoadingStateProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<LoadingStateProvider> create(ApiModule module) {
    return new ApiModule_ProvideApiLoadingStateProviderFactory(module);
  }
}
