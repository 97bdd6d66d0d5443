package communication.net;

import communication.api.authenticated.AuthenticatedPreconditionsManager;

import factories.Factory2;

import providers.Provider3;

/**
 * Builds an AuthenticatedCallWrapper around the preconditions manager that the provider returns at
 * each get() call.
 */
public final class AuthenticatedCallWrapperFactory implements Factory2<AuthenticatedCallWrapper> {
  private final Provider3<AuthenticatedPreconditionsManager> preconditionsProvider;

  public AuthenticatedCallWrapperFactory(
      Provider3<AuthenticatedPreconditionsManager> preconditionsProvider) {
    this.preconditionsProvider = preconditionsProvider;
  }

  @Override
  public AuthenticatedCallWrapper get() {
    return newInstance(preconditionsProvider.get());
  }

  public static AuthenticatedCallWrapperFactory create(
      Provider3<AuthenticatedPreconditionsManager> preconditionsProvider) {
    return new AuthenticatedCallWrapperFactory(preconditionsProvider);
  }

  /**
   * The parameter is named as a provider but is the resolved manager itself, passed straight to
   * the constructor.
   */
  public static AuthenticatedCallWrapper newInstance(
      AuthenticatedPreconditionsManager preconditionsProvider) {
    return new AuthenticatedCallWrapper(preconditionsProvider);
  }
}
