/*
 * Supplies a GoogleGeocodingApi on demand. It holds an ApiModule and three a_2 sources, for a
 * Client, an ErrorHandler and an f. Each get() takes one value from each source, passes them to
 * the module's provideGoogleGeocodingApi, and hands the result to d_2.a along with a message about
 * null @Provides results. The static create and the constructor build the same object.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import c.a.a_2;

import com.prironia.geocoder.google.GoogleGeocodingApi;
import com.google.b.f;

import retrofit.ErrorHandler;
import retrofit.client.Client;

public final class ApiModule_ProvideGoogleGeocodingApiFactory implements b_2<GoogleGeocodingApi> {
  private final ApiModule module;
  private final a_2<Client> okClientProvider;
  private final a_2<ErrorHandler> errorHandlerProvider;
  private final a_2<f> gsonProvider;

  public ApiModule_ProvideGoogleGeocodingApiFactory(ApiModule module,
      a_2<Client> okClientProvider, a_2<ErrorHandler> errorHandlerProvider,
      a_2<f> gsonProvider) {  
    // These asserts run only when assertions are enabled (java -ea); otherwise a null argument is
    // stored silently and surfaces later as a NullPointerException inside get().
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
  public GoogleGeocodingApi get() {    
    // Java evaluates arguments left to right, so the sources are read in the order client, error
    // handler, f; nothing is cached here, so every get() reads the sources again and calls the
    // module method again.
    return d_2.a(
        module.provideGoogleGeocodingApi(okClientProvider.get(), errorHandlerProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same arguments as the constructor, but the declared return type is b_2 rather than
   * the concrete class.
   */
  public static b_2<GoogleGeocodingApi> create(ApiModule module,
      a_2<Client> okClientProvider, a_2<ErrorHandler> errorHandlerProvider,
      a_2<f> gsonProvider) {  
    return new ApiModule_ProvideGoogleGeocodingApiFactory(module, okClientProvider, errorHandlerProvider, gsonProvider);
  }
}
