/*
 * Dagger factory that assembles a KeycloakInterceptor from an Environment, a DeviceIdProvider and
 * a TordaVanNavigation. On each get() the Environment and TordaVanNavigation providers are
 * resolved at once, while the DeviceIdProvider is handed over as a Lazy. create builds the
 * factory, and newInstance builds the interceptor from values already in hand.
 */
package communication.client.components.interceptor;

import app.info.display.TordaVanNavigation;

import dagger.Lazy;

import app.weblinks.Environment;

import communication.api.authenticated.DeviceIdProvider;

import dagger.internal.Factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DeviceAuthInterceptorFactory implements Factory<KeycloakInterceptor> {
  private final Provider<Environment> clientProvider;

  /**
   * Kept as a Provider rather than a resolved value so that get() can wrap it in a Lazy.
   */
  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<TordaVanNavigation> settingsProvider;

  public DeviceAuthInterceptorFactory(Provider<Environment> clientProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<TordaVanNavigation> settingsProvider) {
    this.clientProvider = clientProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public KeycloakInterceptor get() {
    // Wrapping deviceIdProvider in DoubleCheck.lazy defers resolving DeviceIdProvider until the
    // interceptor first asks for it, not at construction.
    return newInstance(clientProvider.get(), DoubleCheck.lazy(deviceIdProvider), settingsProvider.get());
  }

  public static DeviceAuthInterceptorFactory create(Provider<Environment> clientProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<TordaVanNavigation> settingsProvider) {
    return new DeviceAuthInterceptorFactory(clientProvider, deviceIdProvider, settingsProvider);
  }

  /**
   * Callers must supply the Lazy themselves, and its first get() is what triggers the resolution.
   */
  public static KeycloakInterceptor newInstance(Environment client,
      Lazy<DeviceIdProvider> deviceIdProvider, TordaVanNavigation settingsProvider) {
    return new KeycloakInterceptor(client, deviceIdProvider, settingsProvider);
  }
}
