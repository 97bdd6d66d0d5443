/*
 * Builds an ApiConfig by handing an OkHttpClient and an Environment to
 * KeycloakApiProvider.createApi. The instance get() pulls both values from their providers on
 * every call and then delegates to the static provideAuthenticatedApiClient. Callers that already
 * hold resolved arguments can use that static method directly.
 */
package authentication.data;

import app.weblinks.Environment;

import communication.api.authenticated.ApiConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class AuthenticatedApiClientFactory implements Factory<ApiConfig> {
  private final KeycloakApiProvider apiModule;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Environment> dependencyProvider;

  public AuthenticatedApiClientFactory(
      KeycloakApiProvider apiModule,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Environment> dependencyProvider) {
    this.apiModule = apiModule;
    this.okHttpClientProvider = okHttpClientProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static AuthenticatedApiClientFactory create(KeycloakApiProvider apiModule,
                                                     Provider<OkHttpClient> okHttpClientProvider,
                                                     Provider<Environment> dependencyProvider) {
    return new AuthenticatedApiClientFactory(apiModule, okHttpClientProvider, dependencyProvider);
  }

  public static ApiConfig provideAuthenticatedApiClient(KeycloakApiProvider apiModule,
                                                        OkHttpClient okHttpClient,
                                                        Environment environment) {
    // checkNotNull turns a null result from createApi into a NullPointerException, so this method
    // never returns null.
    return Preconditions.checkNotNull(apiModule.createApi(okHttpClient, environment));
  }

  @Override
  public ApiConfig get() {
    // Nothing is cached here, so each get() asks both providers again and calls createApi once
    // more.
    return provideAuthenticatedApiClient(apiModule, okHttpClientProvider.get(),
            dependencyProvider.get());
  }
}
