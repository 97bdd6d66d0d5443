package app.di;

import android.content.Context;

import factories.Factory2;
import factories.Preconditions;

import okhttp3.c_2;

import providers.Provider3;

/**
 * Yields the c_2 made by provideHttpCache from the module.
 */
public final class OkHttpClientFactory implements Factory2<c_2> {
  private final NetworkModule module;

  private final Provider3<Context> contextProvider;

  public OkHttpClientFactory(NetworkModule module, Provider3<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static OkHttpClientFactory create(NetworkModule module,
                                           Provider3<Context> contextProvider) {
    return new OkHttpClientFactory(module, contextProvider);
  }

  /**
   * The checkNotNull turns a null from the module into an immediate failure.
   */
  public static c_2 provide(NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideHttpCache(context));
  }

  /**
   * A new module call happens on each get.
   */
  @Override public c_2 get() {
    return provide(module, contextProvider.get());
  }
}
