/*
 * Dagger factory for an OkHttpClient: get takes one value from each of three providers and the
 * static provide hands them to the module's provideOAuthOkHttpClient in the order Cache,
 * OAuthConsumerInterceptor, UserAgentInterceptor. checkNotNull makes a null client fail here with
 * a NullPointerException instead of at a later use.
 */
package app.di;

import communication.client.components.interceptor.OAuthConsumerInterceptor;
import communication.client.components.interceptor.UserAgentInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.Cache;

import javax.inject.Provider;

/**
 * Builds the client from Cache, an OAuthConsumerInterceptor and a UserAgentInterceptor.
 */
public final class OAuthClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Supplies a Cache, not a client, despite the name.
   */
  private final Provider<Cache> clientProvider;

  private final Provider<OAuthConsumerInterceptor> oAuthInterceptorProvider;

  /**
   * Supplies a UserAgentInterceptor; the type, not the logging name, fixes what arrives.
   */
  private final Provider<UserAgentInterceptor> loggingInterceptorProvider;

  public OAuthClientFactory(NetworkModule module, Provider<Cache> clientProvider,
                            Provider<OAuthConsumerInterceptor> oAuthInterceptorProvider,
                            Provider<UserAgentInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.oAuthInterceptorProvider = oAuthInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  /**
   * create only forwards to the constructor and queries no provider.
   */
  public static OAuthClientFactory create(NetworkModule module, Provider<Cache> clientProvider,
                                          Provider<OAuthConsumerInterceptor> oAuthInterceptorProvider,
                                          Provider<UserAgentInterceptor> loggingInterceptorProvider) {
    return new OAuthClientFactory(module, clientProvider, oAuthInterceptorProvider, loggingInterceptorProvider);
  }

  /**
   * Can be called directly when all three instances are already in hand, skipping the providers.
   */
  public static OkHttpClient provide(NetworkModule module, Cache clientProvider,
                                     OAuthConsumerInterceptor oAuthInterceptorProvider,
                                     UserAgentInterceptor loggingInterceptorProvider) {
    return Preconditions.checkNotNull(module.provideOAuthOkHttpClient(clientProvider, oAuthInterceptorProvider, loggingInterceptorProvider));
  }

  @Override
  public OkHttpClient get() {
    // Every provider is asked again on each call, so whether the Cache or interceptors are shared
    // depends on each provider's scope.
    return provide(module, clientProvider.get(), oAuthInterceptorProvider.get(), loggingInterceptorProvider.get());
  }
}
