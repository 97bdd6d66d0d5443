package app.di;

import factories.Factory2;
import factories.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.c_2;

import providers.Provider3;

/**
 * Builds the client from c_2 alone through provideGoogleOkHttpClient.
 */
public final class BaseServiceClientFactory implements Factory2<OkHttpClient> {
  private final NetworkModule module;

  private final Provider3<c_2> clientProvider;

  public BaseServiceClientFactory(NetworkModule module, Provider3<c_2> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static BaseServiceClientFactory create(NetworkModule module,
                                                Provider3<c_2> clientProvider) {
    return new BaseServiceClientFactory(module, clientProvider);
  }

  /**
   * A null result from the module fails immediately through checkNotNull.
   */
  public static OkHttpClient provide(NetworkModule module, c_2 clientProvider) {
    return Preconditions.checkNotNull(module.provideGoogleOkHttpClient(clientProvider));
  }

  @Override public OkHttpClient get() {
    return provide(module, clientProvider.get());
  }
}
