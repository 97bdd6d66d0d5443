/*
 * Supplies an OutageMessageApi on demand from an ApiModule plus a_2 sources for a Context, a
 * Client, a RestAdapterComponentProvider and an ErrorHandler. Each get() reads the four sources in
 * that order, calls provideOutageMessageApi with them, and hands the return value with a
 * null-result message to d_2.a. The static create gives the same object as the constructor.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.communication.api.RestAdapterComponentProvider;
import com.prironia.communication.api.outage.OutageMessageApi;

import retrofit.ErrorHandler;
import retrofit.client.Client;

public final class ApiModule_ProvideOutageMessageApiFactory implements b_2<OutageMessageApi> {
  private final ApiModule module;
  private final a_2<Context> contextProvider;
  private final a_2<Client> okClientProvider;
  /**
   * Holds the source of the RestAdapterComponentProvider that is passed third to
   * provideOutageMessageApi; its name says handler, but its type is the component provider.
   */
  private final a_2<RestAdapterComponentProvider> restAdapterHandlerProvider;
  private final a_2<ErrorHandler> errorHandlerProvider;

  public ApiModule_ProvideOutageMessageApiFactory(ApiModule module,
      a_2<Context> contextProvider, a_2<Client> okClientProvider,
      a_2<RestAdapterComponentProvider> restAdapterHandlerProvider,
      a_2<ErrorHandler> errorHandlerProvider) {  
    // These checks are active only under -ea; when disabled, any null is stored and only fails
    // later inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert okClientProvider != null;
    this.okClientProvider = okClientProvider;
    assert restAdapterHandlerProvider != null;
    this.restAdapterHandlerProvider = restAdapterHandlerProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public OutageMessageApi get() {    
    // Because the parameter order of provideOutageMessageApi is context, client, component
    // provider, error handler, the source reads must stay in this order. Every call reads all four
    // sources again.
    return d_2.a(
        module.provideOutageMessageApi(contextProvider.get(), okClientProvider.get(), restAdapterHandlerProvider.get(), errorHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<OutageMessageApi> create(ApiModule module,
      a_2<Context> contextProvider, a_2<Client> okClientProvider,
      a_2<RestAdapterComponentProvider> restAdapterHandlerProvider,
      a_2<ErrorHandler> errorHandlerProvider) {  
    // Passes the arguments through in the same order the constructor expects.
    return new ApiModule_ProvideOutageMessageApiFactory(
        module, contextProvider, okClientProvider, restAdapterHandlerProvider, errorHandlerProvider);
  }
}
