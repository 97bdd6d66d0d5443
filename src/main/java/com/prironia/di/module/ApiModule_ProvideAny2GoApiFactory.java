/*
 * Adapts ApiModule.provideAny2GoApi to b_2. The constructor stores the module and five a_2
 * holders. Each get() calls get() on every holder in argument order, passes the results to
 * provideAny2GoApi, and returns whatever d_2.a gives back for that result and a fixed message.
 * Nothing is cached here, so every get() builds a new RestAdapter and a new Any2GoApi.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.any2go.api.Any2GoApi;
import com.prironia.communication.api.RestAdapterComponentProvider;
import com.google.b.f;

import retrofit.ErrorHandler;
import retrofit.client.Client;

public final class ApiModule_ProvideAny2GoApiFactory implements b_2<Any2GoApi> {
  private final ApiModule module;

  private final a_2<Context> contextProvider;

  private final a_2<Client> okClientProvider;

  private final a_2<RestAdapterComponentProvider> restAdapterHandlerProvider;

  private final a_2<ErrorHandler> errorHandlerProvider;

  private final a_2<f> gsonProvider;

  public ApiModule_ProvideAny2GoApiFactory(
      ApiModule module,
      a_2<Context> contextProvider,
      a_2<Client> okClientProvider,
      a_2<RestAdapterComponentProvider> restAdapterHandlerProvider,
      a_2<ErrorHandler> errorHandlerProvider,
      a_2<f> gsonProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // shows up only when get() dereferences it.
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
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Any2GoApi get() {
    // All five holder values are fetched again on every call, so any change in what a holder
    // returns, such as a different Client, reaches the next Any2GoApi built.
    return d_2.a(
        module.provideAny2GoApi(
            contextProvider.get(),
            okClientProvider.get(),
            restAdapterHandlerProvider.get(),
            errorHandlerProvider.get(),
            gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that passes its arguments to the constructor unchanged.
   */
  public static b_2<Any2GoApi> create(
      ApiModule module,
      a_2<Context> contextProvider,
      a_2<Client> okClientProvider,
      a_2<RestAdapterComponentProvider> restAdapterHandlerProvider,
      a_2<ErrorHandler> errorHandlerProvider,
      a_2<f> gsonProvider) {
    return new ApiModule_ProvideAny2GoApiFactory(
        module,
        contextProvider,
        okClientProvider,
        restAdapterHandlerProvider,
        errorHandlerProvider,
        gsonProvider);
  }
}
