/*
 * Dagger factory that builds an AuthTokenInterceptor around a SessionProvider. Each get() call
 * resolves the provider again and constructs a new interceptor, while the static newInstance lets
 * callers that already hold a SessionProvider skip the provider.
 */
package communication.client.components.interceptor;

import communication.dependencies.SessionProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DependenciesInterceptorFactory implements Factory<AuthTokenInterceptor> {
  private final Provider<SessionProvider> dependenciesProvider;

  public DependenciesInterceptorFactory(Provider<SessionProvider> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public AuthTokenInterceptor get() {
    return newInstance(dependenciesProvider.get());
  }

  public static DependenciesInterceptorFactory create(
      Provider<SessionProvider> dependenciesProvider) {
    return new DependenciesInterceptorFactory(dependenciesProvider);
  }

  /**
   * Takes the SessionProvider directly, so no provider lookup happens here.
   */
  public static AuthTokenInterceptor newInstance(SessionProvider dependencies) {
    return new AuthTokenInterceptor(dependencies);
  }
}
