/*
 * Dagger factory that builds a ConnectivityStateProvider from a NetworkConnectivityProvider and an
 * AirplaneModeStateProvider. It resolves both providers anew on each get() and hands them to
 * newInstance in that order.
 */
package connectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityWrapperFactory implements Factory<ConnectivityStateProvider> {
  /**
   * Supplies the NetworkConnectivityProvider passed as the first constructor argument.
   */
  private final Provider<NetworkConnectivityProvider> interceptorProvider;

  /**
   * Supplies the AirplaneModeStateProvider passed as the second constructor argument.
   */
  private final Provider<AirplaneModeStateProvider> sessionProvider;

  public ConnectivityWrapperFactory(Provider<NetworkConnectivityProvider> interceptorProvider,
      Provider<AirplaneModeStateProvider> sessionProvider) {
    this.interceptorProvider = interceptorProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ConnectivityStateProvider get() {
    return newInstance(interceptorProvider.get(), sessionProvider.get());
  }

  public static ConnectivityWrapperFactory create(
      Provider<NetworkConnectivityProvider> interceptorProvider,
      Provider<AirplaneModeStateProvider> sessionProvider) {
    return new ConnectivityWrapperFactory(interceptorProvider, sessionProvider);
  }

  public static ConnectivityStateProvider newInstance(NetworkConnectivityProvider interceptor,
      AirplaneModeStateProvider session) {
    return new ConnectivityStateProvider(interceptor, session);
  }
}
