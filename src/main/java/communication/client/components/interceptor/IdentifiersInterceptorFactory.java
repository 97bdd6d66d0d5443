/*
 * Dagger factory that wraps AppIdentifiers into a UserAgent, building a fresh one on each get().
 * InterceptorWrapperFactory consumes that UserAgent to build a UserAgentInterceptor.
 */
package communication.client.components.interceptor;

import android_base.AppIdentifiers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentifiersInterceptorFactory implements Factory<UserAgent> {
  private final Provider<AppIdentifiers> identifiersProvider;

  public IdentifiersInterceptorFactory(Provider<AppIdentifiers> identifiersProvider) {
    this.identifiersProvider = identifiersProvider;
  }

  @Override
  public UserAgent get() {
    return newInstance(identifiersProvider.get());
  }

  public static IdentifiersInterceptorFactory create(Provider<AppIdentifiers> identifiersProvider) {
    return new IdentifiersInterceptorFactory(identifiersProvider);
  }

  /**
   * No provider is involved here; the given identifiers go straight to the constructor.
   */
  public static UserAgent newInstance(AppIdentifiers identifiers) {
    return new UserAgent(identifiers);
  }
}
