/*
 * Dagger factory that obtains an EnabledStateSource by asking a NetworkObservableFactory module to
 * build one from a NetworkConnectivityProvider. The module is held directly rather than through a
 * Provider, so every get() reuses the same module instance while the connectivity provider is
 * resolved afresh. provideConnectivityService then rejects a null result.
 */
package connectivity;

import app.config.EnabledStateSource;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrimaryConnectivityProviderFactory implements Factory<EnabledStateSource> {
  private final NetworkObservableFactory module;

  private final Provider<NetworkConnectivityProvider> connectivityProvider;

  public PrimaryConnectivityProviderFactory(NetworkObservableFactory module,
      Provider<NetworkConnectivityProvider> connectivityProvider) {
    this.module = module;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public EnabledStateSource get() {
    return provideConnectivityService(module, connectivityProvider.get());
  }

  public static PrimaryConnectivityProviderFactory create(NetworkObservableFactory module,
      Provider<NetworkConnectivityProvider> connectivityProvider) {
    return new PrimaryConnectivityProviderFactory(module, connectivityProvider);
  }

  public static EnabledStateSource provideConnectivityService(NetworkObservableFactory module,
      NetworkConnectivityProvider connectivityProvider) {
    // checkNotNull throws a NullPointerException if createStateSource returns null, so callers
    // never receive a null source.
    return Preconditions.checkNotNull(module.createStateSource(connectivityProvider));
  }
}
