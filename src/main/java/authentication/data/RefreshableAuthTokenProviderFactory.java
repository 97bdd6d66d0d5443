/*
 * Assembles a RefreshableAuthTokenProvider from a KeycloakApiClient, a UserAccountInteractor, a
 * TokenExpirationTimer, a Clock2 and a TokenStore. get() resolves four of these from their
 * providers at call time. It passes them, together with a lazy handle on the interactor provider,
 * to the static newInstance. newInstance only forwards its arguments to the constructor in the
 * same order, and a new provider object is built on every get().
 */
package authentication.data;

import auth.token.Clock2;
import dagger.Lazy;
import app.overlay2.TokenStore;

import communication.api.authenticated.KeycloakApiClient;
import communication.dependencies.UserAccountInteractor;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class RefreshableAuthTokenProviderFactory implements Factory<RefreshableAuthTokenProvider> {
  private final Provider<KeycloakApiClient> apiClientProvider;
  private final Provider<UserAccountInteractor> userAccountInteractorProvider;
  /**
   * Despite its name, this supplies a TokenExpirationTimer, which newInstance passes as the
   * constructor's third argument.
   */
  private final Provider<TokenExpirationTimer> userSessionProvider;
  private final Provider<Clock2> clockProvider;
  private final Provider<TokenStore> tokenStoreProvider;

  public RefreshableAuthTokenProviderFactory(
      Provider<KeycloakApiClient> apiClientProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<TokenExpirationTimer> userSessionProvider,
      Provider<Clock2> clockProvider,
      Provider<TokenStore> tokenStoreProvider) {
    this.apiClientProvider = apiClientProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.userSessionProvider = userSessionProvider;
    this.clockProvider = clockProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static RefreshableAuthTokenProviderFactory create(Provider<KeycloakApiClient> apiClientProvider,
                                                           Provider<UserAccountInteractor> userAccountInteractorProvider,
                                                           Provider<TokenExpirationTimer> userSessionProvider,
                                                           Provider<Clock2> clockProvider,
                                                           Provider<TokenStore> tokenStoreProvider) {
    return new RefreshableAuthTokenProviderFactory(apiClientProvider, userAccountInteractorProvider,
            userSessionProvider, clockProvider, tokenStoreProvider);
  }

  public static RefreshableAuthTokenProvider newInstance(KeycloakApiClient apiClient,
                                                         Lazy<UserAccountInteractor> userAccountInteractor,
                                                         TokenExpirationTimer userSession, Clock2 clock, TokenStore tokenStore) {
    return new RefreshableAuthTokenProvider(apiClient, userAccountInteractor, userSession, clock,
            tokenStore);
  }

  @Override
  public RefreshableAuthTokenProvider get() {
    // DoubleCheck.lazy hands over a Lazy, so the UserAccountInteractor is not requested from its
    // provider until the built object first calls get() on it. Later calls return that same
    // instance, while the other four arguments are resolved right here.
    return newInstance(apiClientProvider.get(), DoubleCheck.lazy(userAccountInteractorProvider),
            userSessionProvider.get(), clockProvider.get(), tokenStoreProvider.get());
  }
}
