package connectivity;

import android.content.Context;

import factories.Factory2;

import providers.Provider3;

/**
 * Builds an AirplaneModeStateProvider from the Context resolved at each get() call.
 */
public final class ConnectivityFactory implements Factory2<AirplaneModeStateProvider> {
  private final Provider3<Context> contextProvider;

  public ConnectivityFactory(Provider3<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AirplaneModeStateProvider get() {
    return newInstance(contextProvider.get());
  }

  public static ConnectivityFactory create(Provider3<Context> contextProvider) {
    return new ConnectivityFactory(contextProvider);
  }

  public static AirplaneModeStateProvider newInstance(Context context) {
    return new AirplaneModeStateProvider(context);
  }
}
