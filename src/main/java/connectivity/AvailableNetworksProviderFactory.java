/*
 * Dagger factory that builds an AvailableNetworksProvider from an Android Context, resolving the
 * Context on each get() call. ConnectivityStateFactory later pairs that provider with a
 * DozeModeStatusProvider to build a NetworkConnectivityProvider.
 */
package connectivity;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvailableNetworksProviderFactory implements Factory<AvailableNetworksProvider> {
  private final Provider<Context> contextProvider;

  public AvailableNetworksProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AvailableNetworksProvider get() {
    return newInstance(contextProvider.get());
  }

  public static AvailableNetworksProviderFactory create(Provider<Context> contextProvider) {
    return new AvailableNetworksProviderFactory(contextProvider);
  }

  public static AvailableNetworksProvider newInstance(Context context) {
    return new AvailableNetworksProvider(context);
  }
}
