/*
 * Adapts ApiModule.provideBaiduGeocodingApi to b_2. The module and three a_2 holders are stored
 * once. Each get() fetches the client, the error handler and the f value, builds a new adapter
 * through the module, and returns whatever d_2.a gives back for it with a fixed message.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import c.a.a_2;

import com.prironia.geocoder.baidu.BaiduGeocodingApi;
import com.google.b.f;

import retrofit.ErrorHandler;
import retrofit.client.Client;

public final class ApiModule_ProvideBaiduGeocodingApiFactory
    implements b_2<BaiduGeocodingApi> {
  private final ApiModule module;

  private final a_2<Client> okClientProvider;

  private final a_2<ErrorHandler> errorHandlerProvider;

  private final a_2<f> gsonProvider;

  public ApiModule_ProvideBaiduGeocodingApiFactory(
      ApiModule module,
      a_2<Client> okClientProvider,
      a_2<ErrorHandler> errorHandlerProvider,
      a_2<f> gsonProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // surfaces only when get() uses it.
    assert module != null;
    this.module = module;
    assert okClientProvider != null;
    this.okClientProvider = okClientProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BaiduGeocodingApi get() {
    // Holder values are fetched on every call rather than at construction, so each interface built
    // reflects what the holders return at that moment.
    return d_2.a(
        module.provideBaiduGeocodingApi(
            okClientProvider.get(), errorHandlerProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<BaiduGeocodingApi> create(
      ApiModule module,
      a_2<Client> okClientProvider,
      a_2<ErrorHandler> errorHandlerProvider,
      a_2<f> gsonProvider) {
    return new ApiModule_ProvideBaiduGeocodingApiFactory(
        module, okClientProvider, errorHandlerProvider, gsonProvider);
  }
}
