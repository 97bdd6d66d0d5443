package connectivity;

import app.config.UnitSignalSource;

import factories.Factory2;

import factories.Preconditions;

import providers.Provider3;

/**
 * Produces the UnitSignalSource by delegating to the module, then rejects a null result.
 */
public final class SecondaryConnectivityProviderFactory implements Factory2<UnitSignalSource> {
  private final NetworkObservableFactory module;

  private final Provider3<NetworkConnectivityProvider> connectivityProvider;

  public SecondaryConnectivityProviderFactory(NetworkObservableFactory module,
      Provider3<NetworkConnectivityProvider> connectivityProvider) {
    this.module = module;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public UnitSignalSource get() {
    return provideConnectivityStatus(module, connectivityProvider.get());
  }

  public static SecondaryConnectivityProviderFactory create(NetworkObservableFactory module,
      Provider3<NetworkConnectivityProvider> connectivityProvider) {
    return new SecondaryConnectivityProviderFactory(module, connectivityProvider);
  }

  /**
   * Uses createChangeObservable, not createStateSource; the primary factory uses the other module
   * method on the same provider type.
   */
  public static UnitSignalSource provideConnectivityStatus(NetworkObservableFactory module,
      NetworkConnectivityProvider connectivityProvider) {
    return Preconditions.checkNotNull(module.createChangeObservable(connectivityProvider));
  }
}
