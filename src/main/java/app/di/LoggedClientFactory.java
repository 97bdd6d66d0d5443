package app.di;

import communication.client.components.interceptor.UserAgentInterceptor;

import factories.Factory2;
import factories.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.c_2;

import providers.Provider3;

/**
 * Builds the client from c_2 plus only the UserAgentInterceptor, with no auth interceptor added
 * here.
 */
public final class LoggedClientFactory implements Factory2<OkHttpClient> {
  private final NetworkModule module;

  private final Provider3<c_2> clientProvider;

  private final Provider3<UserAgentInterceptor> loggingInterceptorProvider;

  public LoggedClientFactory(NetworkModule module, Provider3<c_2> clientProvider,
                             Provider3<UserAgentInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  public static LoggedClientFactory create(NetworkModule module, Provider3<c_2> clientProvider,
                                           Provider3<UserAgentInterceptor> loggingInterceptorProvider) {
    return new LoggedClientFactory(module, clientProvider, loggingInterceptorProvider);
  }

  /**
   * Delegates to provideOkHttpClient, and a null result fails through checkNotNull.
   */
  public static OkHttpClient provide(NetworkModule module, c_2 clientProvider,
                                     UserAgentInterceptor loggingInterceptorProvider) {
    return Preconditions.checkNotNull(module.provideOkHttpClient(clientProvider, loggingInterceptorProvider));
  }

  /**
   * Both providers are resolved anew on each call.
   */
  @Override
  public OkHttpClient get() {
    return provide(module, clientProvider.get(), loggingInterceptorProvider.get());
  }
}
