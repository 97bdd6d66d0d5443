/*
 * Dagger factory whose get takes a Cache and a UserAgentInterceptor from its providers and passes
 * them to the module's provideOkHttpClient. checkNotNull rejects a null client with a
 * NullPointerException at this point.
 */
package app.di;

import communication.client.components.interceptor.UserAgentInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.Cache;

import javax.inject.Provider;

/**
 * Builds the client from Cache plus only the UserAgentInterceptor, with no auth interceptor added
 * here.
 */
public final class LoggedClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Supplies a Cache, not a client, despite the name.
   */
  private final Provider<Cache> clientProvider;

  /**
   * Supplies a UserAgentInterceptor; the type, not the logging name, fixes what arrives.
   */
  private final Provider<UserAgentInterceptor> loggingInterceptorProvider;

  public LoggedClientFactory(NetworkModule module, Provider<Cache> clientProvider,
                             Provider<UserAgentInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  /**
   * create only forwards to the constructor and queries no provider.
   */
  public static LoggedClientFactory create(NetworkModule module, Provider<Cache> clientProvider,
                                           Provider<UserAgentInterceptor> loggingInterceptorProvider) {
    return new LoggedClientFactory(module, clientProvider, loggingInterceptorProvider);
  }

  /**
   * Can be called directly with ready instances, skipping the providers.
   */
  public static OkHttpClient provide(NetworkModule module, Cache clientProvider,
                                     UserAgentInterceptor loggingInterceptorProvider) {
    return Preconditions.checkNotNull(module.provideOkHttpClient(clientProvider, loggingInterceptorProvider));
  }

  @Override
  public OkHttpClient get() {
    // Both providers are asked again on every call, so reuse depends on their scope.
    return provide(module, clientProvider.get(), loggingInterceptorProvider.get());
  }
}
