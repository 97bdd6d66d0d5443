package communication.client.components.interceptor;

import app.info.display.TordaVanNavigation;

import app.inject.Lazy;

import app.weblinks.Environment2;

import communication.api.authenticated.DeviceIdProvider;

import factories.Factory2;

import factories.Providers;

import providers.Provider3;

/**
 * Builds a KeycloakInterceptor; the client and settings are resolved at once, but the device id
 * source is passed lazily.
 */
public final class DeviceAuthInterceptorFactory implements Factory2<KeycloakInterceptor> {
  private final Provider3<Environment2> clientProvider;

  private final Provider3<DeviceIdProvider> deviceIdProvider;

  private final Provider3<TordaVanNavigation> settingsProvider;

  public DeviceAuthInterceptorFactory(Provider3<Environment2> clientProvider,
      Provider3<DeviceIdProvider> deviceIdProvider,
      Provider3<TordaVanNavigation> settingsProvider) {
    this.clientProvider = clientProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public KeycloakInterceptor get() {
    // Wrapping deviceIdProvider in Providers.lazy defers resolving DeviceIdProvider until the
    // interceptor first asks for it, not at construction.
    return newInstance(clientProvider.get(), Providers.lazy(deviceIdProvider), settingsProvider.get());
  }

  public static DeviceAuthInterceptorFactory create(Provider3<Environment2> clientProvider,
      Provider3<DeviceIdProvider> deviceIdProvider,
      Provider3<TordaVanNavigation> settingsProvider) {
    return new DeviceAuthInterceptorFactory(clientProvider, deviceIdProvider, settingsProvider);
  }

  /**
   * Argument order must match the KeycloakInterceptor constructor: client, lazy device id source,
   * settings.
   */
  public static KeycloakInterceptor newInstance(Environment2 client,
      Lazy<DeviceIdProvider> deviceIdProvider, TordaVanNavigation settingsProvider) {
    return new KeycloakInterceptor(client, deviceIdProvider, settingsProvider);
  }
}
