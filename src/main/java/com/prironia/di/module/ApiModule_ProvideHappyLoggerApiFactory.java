/*
 * Supplies a HappyLoggerApi by calling ApiModule.provideHappyLoggerApi with the retrofit Client
 * and the Context, each drawn from its provider when get runs. It refuses a null result.
 */
package com.prironia.di.module;

import a.a.Factory;

import android.content.Context;

import c.a.Provider;

import com.prironia.communication.api.HappyLoggerApi;

import retrofit.client.Client;

public final class ApiModule_ProvideHappyLoggerApiFactory implements Factory<HappyLoggerApi> {
  private final ApiModule module;
  private final Provider<Client> okClientProvider;
  private final Provider<Context> contextProvider;

  /**
   * Unlike the Car2goApi and HappyApi factories, this one takes the client first and the context
   * second, mirroring provideHappyLoggerApi. Passing the two providers in swapped order does not
   * compile, because their type arguments differ.
   */
  public ApiModule_ProvideHappyLoggerApiFactory(ApiModule module, Provider<Client> okClientProvider, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert okClientProvider != null;
    this.okClientProvider = okClientProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public HappyLoggerApi get() {    
    HappyLoggerApi result = module.provideHappyLoggerApi(okClientProvider.get(), contextProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<HappyLoggerApi> create(ApiModule module, Provider<Client> okClientProvider, Provider<Context> contextProvider) {  
    return new ApiModule_ProvideHappyLoggerApiFactory(module, okClientProvider, contextProvider);
  }
}
