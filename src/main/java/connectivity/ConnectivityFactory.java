/*
 * Dagger factory that builds an AirplaneModeStateProvider from an Android Context, resolving the
 * Context on each get() call. ConnectivityWrapperFactory combines the resulting provider with a
 * NetworkConnectivityProvider into a ConnectivityStateProvider.
 */
package connectivity;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityFactory implements Factory<AirplaneModeStateProvider> {
  private final Provider<Context> contextProvider;

  public ConnectivityFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AirplaneModeStateProvider get() {
    return newInstance(contextProvider.get());
  }

  public static ConnectivityFactory create(Provider<Context> contextProvider) {
    return new ConnectivityFactory(contextProvider);
  }

  public static AirplaneModeStateProvider newInstance(Context context) {
    return new AirplaneModeStateProvider(context);
  }
}
