/*
 * Dagger factory that obtains a UnitSignalSource from a NetworkObservableFactory module's
 * createChangeObservable, fed with a NetworkConnectivityProvider. It mirrors
 * PrimaryConnectivityProviderFactory and differs only in the module method and the type produced.
 * The same module instance is reused on every get(), while the connectivity provider is resolved
 * anew each time.
 */
package connectivity;

import app.config.UnitSignalSource;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecondaryConnectivityProviderFactory implements Factory<UnitSignalSource> {
  private final NetworkObservableFactory module;

  private final Provider<NetworkConnectivityProvider> connectivityProvider;

  public SecondaryConnectivityProviderFactory(NetworkObservableFactory module,
      Provider<NetworkConnectivityProvider> connectivityProvider) {
    this.module = module;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public UnitSignalSource get() {
    return provideConnectivityStatus(module, connectivityProvider.get());
  }

  public static SecondaryConnectivityProviderFactory create(NetworkObservableFactory module,
      Provider<NetworkConnectivityProvider> connectivityProvider) {
    return new SecondaryConnectivityProviderFactory(module, connectivityProvider);
  }

  public static UnitSignalSource provideConnectivityStatus(NetworkObservableFactory module,
      NetworkConnectivityProvider connectivityProvider) {
    // A null from createChangeObservable ends in a NullPointerException here instead of reaching
    // callers.
    return Preconditions.checkNotNull(module.createChangeObservable(connectivityProvider));
  }
}
