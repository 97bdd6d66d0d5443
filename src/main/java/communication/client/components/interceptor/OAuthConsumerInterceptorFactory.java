package communication.client.components.interceptor;

import app.weblinks.Environment;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an OAuthConsumerInterceptor from the Environment resolved at each get() call.
 */
public final class OAuthConsumerInterceptorFactory implements Factory<OAuthConsumerInterceptor> {
  private final Provider<Environment> clientProvider;

  public OAuthConsumerInterceptorFactory(Provider<Environment> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public OAuthConsumerInterceptor get() {
    return newInstance(clientProvider.get());
  }

  public static OAuthConsumerInterceptorFactory create(Provider<Environment> clientProvider) {
    return new OAuthConsumerInterceptorFactory(clientProvider);
  }

  /**
   * Static path for callers that already hold the Environment.
   */
  public static OAuthConsumerInterceptor newInstance(Environment client) {
    return new OAuthConsumerInterceptor(client);
  }
}
