/*
 * Dagger factory that supplies a Cache, not a client: get takes a Context from its provider and
 * passes it with the module to the static provide.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

import javax.inject.Provider;

/**
 * Yields the Cache made by provideHttpCache from the module.
 */
public final class OkHttpClientFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public OkHttpClientFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * create only forwards to the constructor and queries no provider.
   */
  public static OkHttpClientFactory create(NetworkModule module,
                                           Provider<Context> contextProvider) {
    return new OkHttpClientFactory(module, contextProvider);
  }

  public static Cache provide(NetworkModule instance, Context context) {
    // checkNotNull makes a null from the module fail here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideHttpCache(context));
  }

  @Override public Cache get() {
    // The Context is fetched again on every call, so reuse of the Cache depends on the binding's
    // scope.
    return provide(module, contextProvider.get());
  }
}
