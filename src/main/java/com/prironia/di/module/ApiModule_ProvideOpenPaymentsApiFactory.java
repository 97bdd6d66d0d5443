/*
 * Supplies an AuthRestAdapter through the module's provideOpenPaymentsApi. The factory stores an
 * ApiModule and five a_2 sources: a Context, a RestAdapterComponentProvider, an ErrorHandler, an f
 * and a NetworkCache. Each get() reads all five in declaration order, calls the module method with
 * them, and passes the result with a null-result message to d_2.a. Unlike most sibling factories
 * it takes no Client source, and its product type is AuthRestAdapter rather than an Api interface.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import android.content.Context;

import c.a.a_2;

import com.prironia.auth.lib.AuthRestAdapter;
import com.prironia.communication.api.RestAdapterComponentProvider;
import com.prironia.communication.net.cache.NetworkCache;
import com.google.b.f;

import retrofit.ErrorHandler;

public final class ApiModule_ProvideOpenPaymentsApiFactory implements b_2<AuthRestAdapter> {
  private final ApiModule module;
  private final a_2<Context> contextProvider;
  private final a_2<RestAdapterComponentProvider> restAdapterComponentProvider;
  private final a_2<ErrorHandler> errorHandlerProvider;
  private final a_2<f> gsonProvider;
  private final a_2<NetworkCache> networkCacheProvider;

  public ApiModule_ProvideOpenPaymentsApiFactory(ApiModule module,
      a_2<Context> contextProvider,
      a_2<RestAdapterComponentProvider> restAdapterComponentProvider,
      a_2<ErrorHandler> errorHandlerProvider, a_2<f> gsonProvider,
      a_2<NetworkCache> networkCacheProvider) {  
    // All six asserts apply only with assertions enabled; otherwise nulls are stored and fail at
    // the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert restAdapterComponentProvider != null;
    this.restAdapterComponentProvider = restAdapterComponentProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert networkCacheProvider != null;
    this.networkCacheProvider = networkCacheProvider;
  }

  @Override
  public AuthRestAdapter get() {    
    // Left-to-right evaluation reads context, component provider, error handler, f and then cache
    // on every call; no value is retained between calls.
    return d_2.a(
        module.provideOpenPaymentsApi(contextProvider.get(), restAdapterComponentProvider.get(), errorHandlerProvider.get(), gsonProvider.get(), networkCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards its six arguments unchanged to the constructor and returns the result typed as b_2.
   */
  public static b_2<AuthRestAdapter> create(ApiModule module,
      a_2<Context> contextProvider,
      a_2<RestAdapterComponentProvider> restAdapterComponentProvider,
      a_2<ErrorHandler> errorHandlerProvider, a_2<f> gsonProvider,
      a_2<NetworkCache> networkCacheProvider) {  
    return new ApiModule_ProvideOpenPaymentsApiFactory(
        module,
        contextProvider,
        restAdapterComponentProvider,
        errorHandlerProvider,
        gsonProvider,
        networkCacheProvider);
  }
}
