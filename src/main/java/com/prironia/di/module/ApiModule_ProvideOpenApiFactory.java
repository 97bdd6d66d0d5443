/*
 * Supplies an OpenApi on demand. The factory keeps an ApiModule and four a_2 sources: a Client, a
 * RestAdapterComponentProvider, an ErrorHandler and an f. On each get() it reads all four in that
 * order, feeds them to provideOpenApi, and passes the returned value with a null-result message to
 * d_2.a. Construction goes through the constructor or the static create, which forwards its
 * arguments unchanged.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import c.a.a_2;

import com.prironia.communication.api.RestAdapterComponentProvider;
import com.prironia.communication.api.openapi.OpenApi;
import com.google.b.f;

import retrofit.ErrorHandler;
import retrofit.client.Client;

public final class ApiModule_ProvideOpenApiFactory implements b_2<OpenApi> {
  private final ApiModule module;
  private final a_2<Client> okClientProvider;
  /**
   * The field is named for a handler, but it holds the source of the RestAdapterComponentProvider
   * that becomes provideOpenApi's second argument.
   */
  private final a_2<RestAdapterComponentProvider> restAdapterHandlerProvider;
  private final a_2<ErrorHandler> errorHandlerProvider;
  private final a_2<f> gsonProvider;

  public ApiModule_ProvideOpenApiFactory(ApiModule module,
      a_2<Client> okClientProvider,
      a_2<RestAdapterComponentProvider> restAdapterHandlerProvider,
      a_2<ErrorHandler> errorHandlerProvider, a_2<f> gsonProvider) {  
    // Checked only when assertions are enabled; with them off, a null source goes unnoticed until
    // get() dereferences it.
    assert module != null;
    this.module = module;
    assert okClientProvider != null;
    this.okClientProvider = okClientProvider;
    assert restAdapterHandlerProvider != null;
    this.restAdapterHandlerProvider = restAdapterHandlerProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OpenApi get() {    
    // The argument order must match provideOpenApi's parameter list. A new read of every source
    // happens per call, because this class stores no built OpenApi.
    return d_2.a(
        module.provideOpenApi(
            okClientProvider.get(), restAdapterHandlerProvider.get(), errorHandlerProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<OpenApi> create(ApiModule module,
      a_2<Client> okClientProvider,
      a_2<RestAdapterComponentProvider> restAdapterHandlerProvider,
      a_2<ErrorHandler> errorHandlerProvider, a_2<f> gsonProvider) {  
    return new ApiModule_ProvideOpenApiFactory(
        module, okClientProvider, restAdapterHandlerProvider, errorHandlerProvider, gsonProvider);
  }
}
