/*
 * Supplies a PolygonApi on demand. It stores an ApiModule with a_2 sources for a Client, an
 * EnvironmentManager, an ErrorHandler and an f. Each get() reads those four sources in order,
 * calls providePolygonApi with them, and hands the return value with a null-result message to
 * d_2.a. It is the only factory here that draws on an EnvironmentManager.
 */
package com.prironia.di.module;

import a.a.b_2;
import a.a.d_2;

import c.a.a_2;

import com.prironia.communication.api.polygon.PolygonApi;
import com.prironia.persist.EnvironmentManager;
import com.google.b.f;

import retrofit.ErrorHandler;
import retrofit.client.Client;

public final class ApiModule_ProvidePolygonApiFactory implements b_2<PolygonApi> {
  private final ApiModule module;
  private final a_2<Client> okClientProvider;
  private final a_2<EnvironmentManager> environmentManagerProvider;
  private final a_2<ErrorHandler> errorHandlerProvider;
  private final a_2<f> gsonProvider;

  public ApiModule_ProvidePolygonApiFactory(ApiModule module,
      a_2<Client> okClientProvider,
      a_2<EnvironmentManager> environmentManagerProvider,
      a_2<ErrorHandler> errorHandlerProvider, a_2<f> gsonProvider) {  
    // Effective only when assertions are enabled; otherwise a null source is accepted and breaks
    // the first get() call.
    assert module != null;
    this.module = module;
    assert okClientProvider != null;
    this.okClientProvider = okClientProvider;
    assert environmentManagerProvider != null;
    this.environmentManagerProvider = environmentManagerProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PolygonApi get() {    
    // Sources are read client, environment manager, error handler, f, by left-to-right evaluation,
    // and again on every call, since nothing is memoised here.
    return d_2.a(
        module.providePolygonApi(okClientProvider.get(), environmentManagerProvider.get(), errorHandlerProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to calling the constructor with the same five arguments.
   */
  public static b_2<PolygonApi> create(ApiModule module,
      a_2<Client> okClientProvider,
      a_2<EnvironmentManager> environmentManagerProvider,
      a_2<ErrorHandler> errorHandlerProvider, a_2<f> gsonProvider) {  
    return new ApiModule_ProvidePolygonApiFactory(
        module, okClientProvider, environmentManagerProvider, errorHandlerProvider, gsonProvider);
  }
}
