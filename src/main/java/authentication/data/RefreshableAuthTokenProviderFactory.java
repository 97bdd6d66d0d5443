package authentication.data;

import common.Clock2;
import inject.Lazy;
import app.overlay2.TokenStore;

import communication.api.authenticated.KeycloakApiClient;
import communication.dependencies.UserAccountInteractor;

import factories.Factory2;
import factories.Providers;

import providers.Provider3;

/**
 * Assembles a RefreshableAuthTokenProvider. Every dependency except the account interactor is
 * resolved eagerly at get() time.
 */
public final class RefreshableAuthTokenProviderFactory implements Factory2<RefreshableAuthTokenProvider> {
  private final Provider3<KeycloakApiClient> apiClientProvider;
  private final Provider3<UserAccountInteractor> userAccountInteractorProvider;
  private final Provider3<TokenExpirationTimer> userSessionProvider;
  private final Provider3<Clock2> clockProvider;
  private final Provider3<TokenStore> tokenStoreProvider;

  public RefreshableAuthTokenProviderFactory(
      Provider3<KeycloakApiClient> apiClientProvider,
      Provider3<UserAccountInteractor> userAccountInteractorProvider,
      Provider3<TokenExpirationTimer> userSessionProvider,
      Provider3<Clock2> clockProvider,
      Provider3<TokenStore> tokenStoreProvider) {
    this.apiClientProvider = apiClientProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.userSessionProvider = userSessionProvider;
    this.clockProvider = clockProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static RefreshableAuthTokenProviderFactory create(Provider3<KeycloakApiClient> apiClientProvider,
                                                           Provider3<UserAccountInteractor> userAccountInteractorProvider,
                                                           Provider3<TokenExpirationTimer> userSessionProvider,
                                                           Provider3<Clock2> clockProvider,
                                                           Provider3<TokenStore> tokenStoreProvider) {
    return new RefreshableAuthTokenProviderFactory(apiClientProvider, userAccountInteractorProvider,
            userSessionProvider, clockProvider, tokenStoreProvider);
  }

  /**
   * The account interactor is taken as Lazy, so it is not created until the token provider first
   * asks for it. Changing this parameter to a plain instance would force eager creation.
   */
  public static RefreshableAuthTokenProvider newInstance(KeycloakApiClient apiClient,
                                                         Lazy<UserAccountInteractor> userAccountInteractor,
                                                         TokenExpirationTimer userSession, Clock2 clock, TokenStore tokenStore) {
    return new RefreshableAuthTokenProvider(apiClient, userAccountInteractor, userSession, clock,
            tokenStore);
  }

  @Override
  public RefreshableAuthTokenProvider get() {
    // Providers.lazy wraps the interactor provider instead of calling get(), keeping the
    // interactor unresolved until first use. Argument order must match the constructor: client,
    // interactor, timer, clock, store.
    return newInstance(apiClientProvider.get(), Providers.lazy(userAccountInteractorProvider),
            userSessionProvider.get(), clockProvider.get(), tokenStoreProvider.get());
  }
}
