package communication.client.components.interceptor;

import app.weblinks.Environment2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an OAuthConsumerInterceptor from the Environment2 resolved at each get() call.
 */
public final class OAuthConsumerInterceptorFactory implements Factory<OAuthConsumerInterceptor> {
  private final Provider<Environment2> clientProvider;

  public OAuthConsumerInterceptorFactory(Provider<Environment2> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public OAuthConsumerInterceptor get() {
    return newInstance(clientProvider.get());
  }

  public static OAuthConsumerInterceptorFactory create(Provider<Environment2> clientProvider) {
    return new OAuthConsumerInterceptorFactory(clientProvider);
  }

  /**
   * Static path for callers that already hold the Environment2.
   */
  public static OAuthConsumerInterceptor newInstance(Environment2 client) {
    return new OAuthConsumerInterceptor(client);
  }
}
