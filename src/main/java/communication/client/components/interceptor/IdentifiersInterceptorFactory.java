package communication.client.components.interceptor;

import android_base.AppIdentifiers;

import factories.Factory2;

import providers.Provider3;

/**
 * Builds a UserAgent from AppIdentifiers; each get() produces a new instance.
 */
public final class IdentifiersInterceptorFactory implements Factory2<UserAgent> {
  private final Provider3<AppIdentifiers> identifiersProvider;

  public IdentifiersInterceptorFactory(Provider3<AppIdentifiers> identifiersProvider) {
    this.identifiersProvider = identifiersProvider;
  }

  @Override
  public UserAgent get() {
    return newInstance(identifiersProvider.get());
  }

  public static IdentifiersInterceptorFactory create(Provider3<AppIdentifiers> identifiersProvider) {
    return new IdentifiersInterceptorFactory(identifiersProvider);
  }

  /**
   * Static path for callers that already hold the AppIdentifiers.
   */
  public static UserAgent newInstance(AppIdentifiers identifiers) {
    return new UserAgent(identifiers);
  }
}
