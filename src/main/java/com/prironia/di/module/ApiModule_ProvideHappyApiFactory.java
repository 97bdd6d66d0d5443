/*
 * Obtains a HappyApi from ApiModule.provideHappyApi, supplying a Context and a retrofit Client
 * fetched from their providers each time get is called. The factory itself stores only the module
 * and the two providers.
 */
package com.prironia.di.module;

import a.a.Factory;

import android.content.Context;

import c.a.Provider;

import com.prironia.communication.api.HappyApi;

import retrofit.client.Client;

public final class ApiModule_ProvideHappyApiFactory implements Factory<HappyApi> {
  private final ApiModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Client> okClientProvider;

  /**
   * With assertions disabled these null checks do nothing, so a null module or provider surfaces
   * only as a NullPointerException on the first get.
   */
  public ApiModule_ProvideHappyApiFactory(ApiModule module, Provider<Context> contextProvider, Provider<Client> okClientProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert okClientProvider != null;
    this.okClientProvider = okClientProvider;
  }

  @Override
  public HappyApi get() {    
    HappyApi result = module.provideHappyApi(contextProvider.get(), okClientProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<HappyApi> create(ApiModule module, Provider<Context> contextProvider, Provider<Client> okClientProvider) {  
    return new ApiModule_ProvideHappyApiFactory(module, contextProvider, okClientProvider);
  }
}
