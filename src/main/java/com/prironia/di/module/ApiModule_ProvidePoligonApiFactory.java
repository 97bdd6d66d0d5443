/*
 * Delivers the PolygonApi by forwarding a provider-supplied Context and retrofit Client to
 * ApiModule.providePoligonApi. The factory's name follows that module method's spelling, not the
 * PolygonApi type it returns.
 */
package com.prironia.di.module;

import a.a.Factory;

import android.content.Context;

import c.a.Provider;

import com.prironia.communication.api.polygon.PolygonApi;

import retrofit.client.Client;

public final class ApiModule_ProvidePoligonApiFactory implements Factory<PolygonApi> {
  private final ApiModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Client> okClientProvider;

  public ApiModule_ProvidePoligonApiFactory(ApiModule module, Provider<Context> contextProvider, Provider<Client> okClientProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert okClientProvider != null;
    this.okClientProvider = okClientProvider;
  }

  @Override
  public PolygonApi get() {    
    // Both providers are asked for a value on every call, context before client. The module's
    // result is checked for null before it is returned.
    PolygonApi result = module.providePoligonApi(contextProvider.get(), okClientProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<PolygonApi> create(ApiModule module, Provider<Context> contextProvider, Provider<Client> okClientProvider) {  
    return new ApiModule_ProvidePoligonApiFactory(module, contextProvider, okClientProvider);
  }
}
