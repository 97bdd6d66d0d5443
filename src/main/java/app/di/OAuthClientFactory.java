package app.di;

import communication.client.components.interceptor.OAuthConsumerInterceptor;
import communication.client.components.interceptor.UserAgentInterceptor;

import factories.Factory2;
import factories.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.c_2;

import providers.Provider3;

/**
 * Builds the client from c_2, an OAuthConsumerInterceptor and a UserAgentInterceptor.
 */
public final class OAuthClientFactory implements Factory2<OkHttpClient> {
  private final NetworkModule module;

  private final Provider3<c_2> clientProvider;

  private final Provider3<OAuthConsumerInterceptor> oAuthInterceptorProvider;

  /**
   * Despite its name, this provider supplies the UserAgentInterceptor.
   */
  private final Provider3<UserAgentInterceptor> loggingInterceptorProvider;

  public OAuthClientFactory(NetworkModule module, Provider3<c_2> clientProvider,
                            Provider3<OAuthConsumerInterceptor> oAuthInterceptorProvider,
                            Provider3<UserAgentInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.oAuthInterceptorProvider = oAuthInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  public static OAuthClientFactory create(NetworkModule module, Provider3<c_2> clientProvider,
                                          Provider3<OAuthConsumerInterceptor> oAuthInterceptorProvider,
                                          Provider3<UserAgentInterceptor> loggingInterceptorProvider) {
    return new OAuthClientFactory(module, clientProvider, oAuthInterceptorProvider, loggingInterceptorProvider);
  }

  /**
   * Arguments go to provideOAuthOkHttpClient in this order, and a null result fails through
   * checkNotNull.
   */
  public static OkHttpClient provide(NetworkModule module, c_2 clientProvider,
                                     OAuthConsumerInterceptor oAuthInterceptorProvider,
                                     UserAgentInterceptor loggingInterceptorProvider) {
    return Preconditions.checkNotNull(module.provideOAuthOkHttpClient(clientProvider, oAuthInterceptorProvider, loggingInterceptorProvider));
  }

  /**
   * All three providers are resolved on each call, with no caching here.
   */
  @Override
  public OkHttpClient get() {
    return provide(module, clientProvider.get(), oAuthInterceptorProvider.get(), loggingInterceptorProvider.get());
  }
}
