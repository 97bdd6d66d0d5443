package communication.client.components.interceptor;

import factories.Factory2;

import providers.Provider3;

/**
 * Builds a UserAgentInterceptor around the UserAgent supplied by the provider on each call.
 */
public final class InterceptorWrapperFactory implements Factory2<UserAgentInterceptor> {
  private final Provider3<UserAgent> interceptorProvider;

  public InterceptorWrapperFactory(Provider3<UserAgent> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public UserAgentInterceptor get() {
    return newInstance(interceptorProvider.get());
  }

  public static InterceptorWrapperFactory create(Provider3<UserAgent> interceptorProvider) {
    return new InterceptorWrapperFactory(interceptorProvider);
  }

  /**
   * Static path that wraps an existing UserAgent without going through a provider.
   */
  public static UserAgentInterceptor newInstance(UserAgent interceptor) {
    return new UserAgentInterceptor(interceptor);
  }
}
