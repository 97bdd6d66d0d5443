package connectivity;

import network.ConnectivityStatusProvider;

import factories.Factory2;

import providers.Provider3;

/**
 * Combines the status provider and the available networks provider into one
 * NetworkConnectivityProvider.
 */
public final class ConnectivityStateFactory implements Factory2<NetworkConnectivityProvider> {
  private final Provider3<ConnectivityStatusProvider> statusProvider;

  private final Provider3<AvailableNetworksProvider> networksProvider;

  public ConnectivityStateFactory(Provider3<ConnectivityStatusProvider> statusProvider,
      Provider3<AvailableNetworksProvider> networksProvider) {
    this.statusProvider = statusProvider;
    this.networksProvider = networksProvider;
  }

  @Override
  public NetworkConnectivityProvider get() {
    // Both dependencies are resolved on every get() call, so each NetworkConnectivityProvider gets
    // its own pair.
    return newInstance(statusProvider.get(), networksProvider.get());
  }

  public static ConnectivityStateFactory create(Provider3<ConnectivityStatusProvider> statusProvider,
      Provider3<AvailableNetworksProvider> networksProvider) {
    return new ConnectivityStateFactory(statusProvider, networksProvider);
  }

  public static NetworkConnectivityProvider newInstance(ConnectivityStatusProvider statusProvider,
      AvailableNetworksProvider networksProvider) {
    return new NetworkConnectivityProvider(statusProvider, networksProvider);
  }
}
