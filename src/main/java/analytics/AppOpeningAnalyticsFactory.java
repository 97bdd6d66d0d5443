package analytics;

import config.EventLogger;
import app.config.VehicleSettingsSource;
import app.info.display.LocaleHelper;
import app.inject.Lazy;
import factories.Factory2;
import factories.Providers;
import providers.Provider3;
import security.HashedDeviceIdentifierProvider;

/**
 * The event logger and locale helper are resolved at once. The device ID, settings and location
 * repository are lazy, so those providers are only called when the analytics first needs them.
 */
public final class AppOpeningAnalyticsFactory implements Factory2<AppOpeningAnalytics> {
  private final Provider3<HashedDeviceIdentifierProvider> deviceIdProvider;

  private final Provider3<EventLogger> eventLoggerProvider;

  private final Provider3<LocaleHelper> trackerProvider;

  private final Provider3<VehicleSettingsSource> settingsProvider;

  private final Provider3<CityLocationRepository> vehiclesProvider;

  public AppOpeningAnalyticsFactory(Provider3<HashedDeviceIdentifierProvider> deviceIdProvider,
      Provider3<EventLogger> eventLoggerProvider, Provider3<LocaleHelper> trackerProvider,
      Provider3<VehicleSettingsSource> settingsProvider,
      Provider3<CityLocationRepository> vehiclesProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.trackerProvider = trackerProvider;
    this.settingsProvider = settingsProvider;
    this.vehiclesProvider = vehiclesProvider;
  }

  public static AppOpeningAnalyticsFactory create(
      Provider3<HashedDeviceIdentifierProvider> deviceIdProvider,
      Provider3<EventLogger> eventLoggerProvider, Provider3<LocaleHelper> trackerProvider,
      Provider3<VehicleSettingsSource> settingsProvider,
      Provider3<CityLocationRepository> vehiclesProvider) {
    return new AppOpeningAnalyticsFactory(deviceIdProvider, eventLoggerProvider, trackerProvider, settingsProvider, vehiclesProvider);
  }

  /**
   * Eager and lazy parameters are interleaved here; their order must follow the
   * AppOpeningAnalytics constructor.
   */
  public static AppOpeningAnalytics newInstance(
      Lazy<HashedDeviceIdentifierProvider> deviceIdProvider, EventLogger eventLogger,
      LocaleHelper tracker, Lazy<VehicleSettingsSource> settingsProvider,
      Lazy<CityLocationRepository> vehiclesProvider) {
    return new AppOpeningAnalytics(deviceIdProvider, eventLogger, tracker, settingsProvider, vehiclesProvider);
  }

  @Override
  public AppOpeningAnalytics get() {
    // Every get() produces a new instance, and the lazy wrappers are new too, so nothing they
    // resolve is shared across calls.
    return newInstance(Providers.lazy(deviceIdProvider), eventLoggerProvider.get(), trackerProvider.get(), Providers.lazy(settingsProvider), Providers.lazy(vehiclesProvider));
  }
}
