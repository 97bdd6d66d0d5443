package connectivity;

import android.content.Context;

import factories.Factory2;

import providers.Provider3;

/**
 * Builds an AvailableNetworksProvider from the Context resolved at each get() call.
 */
public final class AvailableNetworksProviderFactory implements Factory2<AvailableNetworksProvider> {
  private final Provider3<Context> contextProvider;

  public AvailableNetworksProviderFactory(Provider3<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AvailableNetworksProvider get() {
    return newInstance(contextProvider.get());
  }

  public static AvailableNetworksProviderFactory create(Provider3<Context> contextProvider) {
    return new AvailableNetworksProviderFactory(contextProvider);
  }

  public static AvailableNetworksProvider newInstance(Context context) {
    return new AvailableNetworksProvider(context);
  }
}
