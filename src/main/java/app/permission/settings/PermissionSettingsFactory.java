package app.permission.settings;

import factories.Factory2;
import providers.Provider3;
import security.storage2.DeviceAuthorizationStore;

/**
 * Builds a new PermissionSettings on every get, pulling the name and store from their providers
 * each time.
 */
public final class PermissionSettingsFactory implements Factory2<PermissionSettings> {
  private final Provider3<String> nameProvider;
  private final Provider3<DeviceAuthorizationStore> settingsProvider;

  public PermissionSettingsFactory(Provider3<String> nameProvider,
      Provider3<DeviceAuthorizationStore> settingsProvider) {
    this.nameProvider = nameProvider;
    this.settingsProvider = settingsProvider;
  }

  public static PermissionSettingsFactory create(Provider3<String> nameProvider,
      Provider3<DeviceAuthorizationStore> settingsProvider) {
    return new PermissionSettingsFactory(nameProvider, settingsProvider);
  }

  /**
   * Unlike the module-backed factories, nothing is null-checked here. Both arguments go straight
   * to the constructor.
   */
  public static PermissionSettings provide(String name, DeviceAuthorizationStore settings) {
    return new PermissionSettings(name, settings);
  }

  @Override
  public PermissionSettings get() {
    return provide(nameProvider.get(), settingsProvider.get());
  }
}
