/*
 * Creates an ImsApi through ApiModule.provideImsApi, passing the retrofit Client and the Context
 * obtained from their providers at call time. Nothing is cached, so repeated get calls reach the
 * module repeatedly.
 */
package com.prironia.di.module;

import a.a.Factory;

import android.content.Context;

import c.a.Provider;

import com.prironia.communication.api.ImsApi;

import retrofit.client.Client;

public final class ApiModule_ProvideImsApiFactory implements Factory<ImsApi> {
  private final ApiModule module;
  private final Provider<Client> okClientProvider;
  private final Provider<Context> contextProvider;

  public ApiModule_ProvideImsApiFactory(ApiModule module, Provider<Client> okClientProvider, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert okClientProvider != null;
    this.okClientProvider = okClientProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImsApi get() {    
    // The client goes first to match the parameter order of provideImsApi. A null return becomes a
    // NullPointerException on the next line instead of reaching the caller.
    ImsApi result = module.provideImsApi(okClientProvider.get(), contextProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<ImsApi> create(ApiModule module, Provider<Client> okClientProvider, Provider<Context> contextProvider) {  
    return new ApiModule_ProvideImsApiFactory(module, okClientProvider, contextProvider);
  }
}
