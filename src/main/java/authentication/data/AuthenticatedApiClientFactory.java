package authentication.data;

import app.weblinks.Environment2;

import communication.api.authenticated.ApiConfig;

import factories.Factory2;
import factories.Preconditions;

import okhttp3.x_2;

import providers.Provider3;

/**
 * Produces the ApiConfig by delegating to KeycloakApiProvider.createApi with a resolved HTTP
 * client and environment.
 */
public final class AuthenticatedApiClientFactory implements Factory2<ApiConfig> {
  private final KeycloakApiProvider apiModule;
  private final Provider3<x_2> okHttpClientProvider;
  private final Provider3<Environment2> dependencyProvider;

  public AuthenticatedApiClientFactory(
      KeycloakApiProvider apiModule,
      Provider3<x_2> okHttpClientProvider,
      Provider3<Environment2> dependencyProvider) {
    this.apiModule = apiModule;
    this.okHttpClientProvider = okHttpClientProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static AuthenticatedApiClientFactory create(KeycloakApiProvider apiModule,
                                                     Provider3<x_2> okHttpClientProvider,
                                                     Provider3<Environment2> dependencyProvider) {
    return new AuthenticatedApiClientFactory(apiModule, okHttpClientProvider, dependencyProvider);
  }

  /**
   * Static so callers holding concrete values can build the config without a provider graph. A
   * null from createApi is rejected by checkNotNull, so callers never receive null.
   */
  public static ApiConfig provideAuthenticatedApiClient(KeycloakApiProvider apiModule,
                                                        x_2 okHttpClient,
                                                        Environment2 environment) {
    return Preconditions.checkNotNull(apiModule.createApi(okHttpClient, environment));
  }

  @Override
  public ApiConfig get() {
    // Both providers are resolved on every get(), so each call may build a new config from current
    // values.
    return provideAuthenticatedApiClient(apiModule, okHttpClientProvider.get(),
            dependencyProvider.get());
  }
}
