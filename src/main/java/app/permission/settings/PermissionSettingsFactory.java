/*
 * Dagger factory for PermissionSettings: it holds providers for the name and the
 * DeviceAuthorizationStore and, on each get, pulls one of each and builds a PermissionSettings
 * through the static provide method.
 */
package app.permission.settings;

import dagger.internal.Factory;
import javax.inject.Provider;
import security.storage2.DeviceAuthorizationStore;

public final class PermissionSettingsFactory implements Factory<PermissionSettings> {
  private final Provider<String> nameProvider;
  private final Provider<DeviceAuthorizationStore> settingsProvider;

  public PermissionSettingsFactory(Provider<String> nameProvider,
      Provider<DeviceAuthorizationStore> settingsProvider) {
    this.nameProvider = nameProvider;
    this.settingsProvider = settingsProvider;
  }

  public static PermissionSettingsFactory create(Provider<String> nameProvider,
      Provider<DeviceAuthorizationStore> settingsProvider) {
    return new PermissionSettingsFactory(nameProvider, settingsProvider);
  }

  public static PermissionSettings provide(String name, DeviceAuthorizationStore settings) {
    return new PermissionSettings(name, settings);
  }

  @Override
  public PermissionSettings get() {
    // Nothing is cached, so every call constructs a new PermissionSettings.
    return provide(nameProvider.get(), settingsProvider.get());
  }
}
