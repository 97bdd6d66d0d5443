package connectivity;

import factories.Factory2;

import providers.Provider3;

/**
 * Combines network connectivity and airplane mode state into a ConnectivityStateProvider.
 */
public final class ConnectivityWrapperFactory implements Factory2<ConnectivityStateProvider> {
  private final Provider3<NetworkConnectivityProvider> interceptorProvider;

  private final Provider3<AirplaneModeStateProvider> sessionProvider;

  public ConnectivityWrapperFactory(Provider3<NetworkConnectivityProvider> interceptorProvider,
      Provider3<AirplaneModeStateProvider> sessionProvider) {
    this.interceptorProvider = interceptorProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ConnectivityStateProvider get() {
    return newInstance(interceptorProvider.get(), sessionProvider.get());
  }

  public static ConnectivityWrapperFactory create(
      Provider3<NetworkConnectivityProvider> interceptorProvider,
      Provider3<AirplaneModeStateProvider> sessionProvider) {
    return new ConnectivityWrapperFactory(interceptorProvider, sessionProvider);
  }

  /**
   * Argument order must match the constructor: network connectivity first, airplane mode state
   * second.
   */
  public static ConnectivityStateProvider newInstance(NetworkConnectivityProvider interceptor,
      AirplaneModeStateProvider session) {
    return new ConnectivityStateProvider(interceptor, session);
  }
}
