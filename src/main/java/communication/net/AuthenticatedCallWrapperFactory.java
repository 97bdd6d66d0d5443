/*
 * Dagger factory that builds an AuthenticatedCallWrapper around an
 * AuthenticatedPreconditionsManager. get() resolves the manager through its provider on every call
 * and passes it to newInstance, so each call yields a new wrapper even when the provider returns a
 * shared manager.
 */
package communication.net;

import communication.api.authenticated.AuthenticatedPreconditionsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticatedCallWrapperFactory implements Factory<AuthenticatedCallWrapper> {
  private final Provider<AuthenticatedPreconditionsManager> preconditionsProvider;

  public AuthenticatedCallWrapperFactory(
      Provider<AuthenticatedPreconditionsManager> preconditionsProvider) {
    this.preconditionsProvider = preconditionsProvider;
  }

  @Override
  public AuthenticatedCallWrapper get() {
    return newInstance(preconditionsProvider.get());
  }

  public static AuthenticatedCallWrapperFactory create(
      Provider<AuthenticatedPreconditionsManager> preconditionsProvider) {
    return new AuthenticatedCallWrapperFactory(preconditionsProvider);
  }

  /**
   * Accepts an already resolved manager, for callers working outside the provider graph.
   */
  public static AuthenticatedCallWrapper newInstance(
      AuthenticatedPreconditionsManager preconditionsProvider) {
    return new AuthenticatedCallWrapper(preconditionsProvider);
  }
}
