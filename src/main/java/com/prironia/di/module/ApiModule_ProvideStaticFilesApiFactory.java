/*
 * Supplies a StaticFilesApi. The factory stores an ApiModule with six a_2 sources: a Context, a
 * Client, a SharedPreferenceWrapper, an ErrorHandler, a RestAdapterComponentProvider and an f.
 * Each get() reads all six in that order, calls provideStaticFilesApi with them, and hands the
 * result with a null-result message to d_2.a. It has the most dependencies of the factories here,
 * so a change to provideStaticFilesApi's parameters must be matched in the fields, the
 * constructor, get() and create.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.communication.api.RestAdapterComponentProvider;
import com.prironia.communication.api.staticfiles.StaticFilesApi;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.google.b.f;

import retrofit.ErrorHandler;
import retrofit.client.Client;

public final class ApiModule_ProvideStaticFilesApiFactory implements b_2<StaticFilesApi> {
  private final ApiModule module;
  private final a_2<Context> contextProvider;
  private final a_2<Client> okClientProvider;
  private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;
  private final a_2<ErrorHandler> errorHandlerProvider;
  /**
   * Its name says handler, but it holds the source of the RestAdapterComponentProvider that goes
   * fifth into provideStaticFilesApi, after the error handler.
   */
  private final a_2<RestAdapterComponentProvider> restAdapterHandlerProvider;
  private final a_2<f> gsonProvider;

  public ApiModule_ProvideStaticFilesApiFactory(ApiModule module,
      a_2<Context> contextProvider, a_2<Client> okClientProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      a_2<ErrorHandler> errorHandlerProvider,
      a_2<RestAdapterComponentProvider> restAdapterHandlerProvider,
      a_2<f> gsonProvider) {  
    // Asserts fire only with -ea; without it, a null source passes construction and fails when
    // get() calls it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert okClientProvider != null;
    this.okClientProvider = okClientProvider;
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert restAdapterHandlerProvider != null;
    this.restAdapterHandlerProvider = restAdapterHandlerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StaticFilesApi get() {    
    // Argument order follows provideStaticFilesApi exactly: context, client, preferences wrapper,
    // error handler, component provider, f. All six sources are read again on each call, and the
    // result is not cached.
    return d_2.a(
        module.provideStaticFilesApi(
            contextProvider.get(),
            okClientProvider.get(),
            sharedPreferenceWrapperProvider.get(),
            errorHandlerProvider.get(),
            restAdapterHandlerProvider.get(),
            gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory with the same seven arguments in the same order as the constructor.
   */
  public static b_2<StaticFilesApi> create(ApiModule module,
      a_2<Context> contextProvider, a_2<Client> okClientProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      a_2<ErrorHandler> errorHandlerProvider,
      a_2<RestAdapterComponentProvider> restAdapterHandlerProvider,
      a_2<f> gsonProvider) {  
    return new ApiModule_ProvideStaticFilesApiFactory(
        module,
        contextProvider,
        okClientProvider,
        sharedPreferenceWrapperProvider,
        errorHandlerProvider,
        restAdapterHandlerProvider,
        gsonProvider);
  }
}
