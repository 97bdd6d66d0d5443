/*
 * Dagger factory for an OkHttpClient: get takes a Cache from its provider and hands it to the
 * module's provideGoogleOkHttpClient, and checkNotNull turns a null client into an immediate
 * NullPointerException. Unlike the other client factories in this package, no interceptor is
 * passed along this path.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.Cache;

import javax.inject.Provider;

/**
 * Builds the client from Cache alone through provideGoogleOkHttpClient.
 */
public final class BaseServiceClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Supplies a Cache, whatever the field name suggests.
   */
  private final Provider<Cache> clientProvider;

  public BaseServiceClientFactory(NetworkModule module, Provider<Cache> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static BaseServiceClientFactory create(NetworkModule module,
                                                Provider<Cache> clientProvider) {
    return new BaseServiceClientFactory(module, clientProvider);
  }

  public static OkHttpClient provide(NetworkModule module, Cache clientProvider) {
    return Preconditions.checkNotNull(module.provideGoogleOkHttpClient(clientProvider));
  }

  @Override public OkHttpClient get() {
    // The Cache is fetched on every call; whether it is shared depends on the provider's scope.
    return provide(module, clientProvider.get());
  }
}
