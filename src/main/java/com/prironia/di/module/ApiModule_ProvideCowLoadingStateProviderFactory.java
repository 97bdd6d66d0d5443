/*
 * Adapts ApiModule.provideCowLoadingStateProvider to b_2. Each get() fetches a CowClient from the
 * stored holder and returns whatever d_2.a gives back for the resulting provider with a fixed
 * message.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import c.a.a_2;

import com.prironia.cow.client.CowClient;
import com.prironia.provider.vehicle.loading.LoadingStateProvider;

public final class ApiModule_ProvideCowLoadingStateProviderFactory implements b_2<LoadingStateProvider> {
  private final ApiModule module;

  private final a_2<CowClient> cowClientProvider;

  public ApiModule_ProvideCowLoadingStateProviderFactory(
      ApiModule module, a_2<CowClient> cowClientProvider) {
    assert module != null;
    this.module = module;
    assert cowClientProvider != null;
    this.cowClientProvider = cowClientProvider;
  }

  @Override
  public LoadingStateProvider get() {
    // The client is fetched again on every call; if the holder returns a new client each time,
    // each provider follows a different client's vehicle updates.
    return d_2.a(
        module.provideCowLoadingStateProvider(cowClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<LoadingStateProvider> create(
      ApiModule module, a_2<CowClient> cowClientProvider) {
    return new ApiModule_ProvideCowLoadingStateProviderFactory(module, cowClientProvider);
  }
}
