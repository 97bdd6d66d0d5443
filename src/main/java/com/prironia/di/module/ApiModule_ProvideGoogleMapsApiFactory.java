/*
 * Supplies a GoogleMapsApi on demand from an ApiModule plus a_2 sources for a Client and an
 * ErrorHandler. Each get() pulls both values, calls provideGoogleMapsApi, and passes the result
 * with a null-result message to d_2.a; create is a static alternative to the constructor.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import c.a.a_2;

import com.prironia.communication.api.GoogleMapsApi;

import retrofit.ErrorHandler;
import retrofit.client.Client;

public final class ApiModule_ProvideGoogleMapsApiFactory implements b_2<GoogleMapsApi> {
  private final ApiModule module;
  private final a_2<Client> okClientProvider;
  private final a_2<ErrorHandler> errorHandlerProvider;

  public ApiModule_ProvideGoogleMapsApiFactory(ApiModule module,
      a_2<Client> okClientProvider, a_2<ErrorHandler> errorHandlerProvider) {  
    // Null checks here run only with assertions enabled; without -ea a null is kept and fails in
    // get().
    assert module != null;
    this.module = module;
    assert okClientProvider != null;
    this.okClientProvider = okClientProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public GoogleMapsApi get() {    
    // The client is read before the error handler because of left-to-right argument evaluation; no
    // result is kept, so each call reaches the module again.
    return d_2.a(
        module.provideGoogleMapsApi(okClientProvider.get(), errorHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<GoogleMapsApi> create(ApiModule module,
      a_2<Client> okClientProvider, a_2<ErrorHandler> errorHandlerProvider) {  
    return new ApiModule_ProvideGoogleMapsApiFactory(module, okClientProvider, errorHandlerProvider);
  }
}
