/*
 * Dagger factory that turns a UserAgent, such as IdentifiersInterceptorFactory produces, into a
 * UserAgentInterceptor. Each get() pulls a UserAgent from its provider and constructs a new
 * interceptor around it.
 */
package communication.client.components.interceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterceptorWrapperFactory implements Factory<UserAgentInterceptor> {
  private final Provider<UserAgent> interceptorProvider;

  public InterceptorWrapperFactory(Provider<UserAgent> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public UserAgentInterceptor get() {
    return newInstance(interceptorProvider.get());
  }

  public static InterceptorWrapperFactory create(Provider<UserAgent> interceptorProvider) {
    return new InterceptorWrapperFactory(interceptorProvider);
  }

  public static UserAgentInterceptor newInstance(UserAgent interceptor) {
    return new UserAgentInterceptor(interceptor);
  }
}
