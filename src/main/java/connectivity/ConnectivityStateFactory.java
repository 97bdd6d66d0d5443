/*
 * Dagger factory that combines a DozeModeStatusProvider and an AvailableNetworksProvider into a
 * NetworkConnectivityProvider. Each get() resolves both providers, doze status first, then passes
 * them positionally to newInstance. The resulting NetworkConnectivityProvider feeds
 * ConnectivityWrapperFactory and the Primary and Secondary connectivity factories.
 */
package connectivity;

import doze.DozeModeStatusProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityStateFactory implements Factory<NetworkConnectivityProvider> {
  private final Provider<DozeModeStatusProvider> statusProvider;

  private final Provider<AvailableNetworksProvider> networksProvider;

  public ConnectivityStateFactory(Provider<DozeModeStatusProvider> statusProvider,
      Provider<AvailableNetworksProvider> networksProvider) {
    this.statusProvider = statusProvider;
    this.networksProvider = networksProvider;
  }

  @Override
  public NetworkConnectivityProvider get() {
    return newInstance(statusProvider.get(), networksProvider.get());
  }

  public static ConnectivityStateFactory create(Provider<DozeModeStatusProvider> statusProvider,
      Provider<AvailableNetworksProvider> networksProvider) {
    return new ConnectivityStateFactory(statusProvider, networksProvider);
  }

  /**
   * Argument order matches the NetworkConnectivityProvider constructor: doze status first, then
   * networks.
   */
  public static NetworkConnectivityProvider newInstance(DozeModeStatusProvider statusProvider,
      AvailableNetworksProvider networksProvider) {
    return new NetworkConnectivityProvider(statusProvider, networksProvider);
  }
}
