/*
 * Creates AppOpeningAnalytics objects for Dagger from five providers, mixing eager and deferred
 * lookups. The AnalyticsTracker and the LocaleHelper held in trackerProvider are resolved as soon
 * as get() runs. The HashedDeviceIdentifierProvider, VehicleSettingsSource and
 * CityLocationRepository are wrapped in Lazy handles, so they are created only when
 * AppOpeningAnalytics first reads them. newInstance() takes the same mix of plain values and Lazy
 * handles for direct construction.
 */
package analytics;

import app.config.AnalyticsTracker;
import app.config.VehicleSettingsSource;
import app.info.display.LocaleHelper;
import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import security.HashedDeviceIdentifierProvider;

public final class AppOpeningAnalyticsFactory implements Factory<AppOpeningAnalytics> {
  private final Provider<HashedDeviceIdentifierProvider> deviceIdProvider;

  private final Provider<AnalyticsTracker> eventLoggerProvider;

  private final Provider<LocaleHelper> trackerProvider;

  private final Provider<VehicleSettingsSource> settingsProvider;

  private final Provider<CityLocationRepository> vehiclesProvider;

  public AppOpeningAnalyticsFactory(Provider<HashedDeviceIdentifierProvider> deviceIdProvider,
      Provider<AnalyticsTracker> eventLoggerProvider, Provider<LocaleHelper> trackerProvider,
      Provider<VehicleSettingsSource> settingsProvider,
      Provider<CityLocationRepository> vehiclesProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.trackerProvider = trackerProvider;
    this.settingsProvider = settingsProvider;
    this.vehiclesProvider = vehiclesProvider;
  }

  public static AppOpeningAnalyticsFactory create(
      Provider<HashedDeviceIdentifierProvider> deviceIdProvider,
      Provider<AnalyticsTracker> eventLoggerProvider, Provider<LocaleHelper> trackerProvider,
      Provider<VehicleSettingsSource> settingsProvider,
      Provider<CityLocationRepository> vehiclesProvider) {
    return new AppOpeningAnalyticsFactory(deviceIdProvider, eventLoggerProvider, trackerProvider, settingsProvider, vehiclesProvider);
  }

  /**
   * The parameters named settingsProvider and vehiclesProvider are Lazy handles, not providers. A
   * Lazy returns one memoized value, whereas a Provider may be asked repeatedly.
   */
  public static AppOpeningAnalytics newInstance(
      Lazy<HashedDeviceIdentifierProvider> deviceIdProvider, AnalyticsTracker eventLogger,
      LocaleHelper tracker, Lazy<VehicleSettingsSource> settingsProvider,
      Lazy<CityLocationRepository> vehiclesProvider) {
    return new AppOpeningAnalytics(deviceIdProvider, eventLogger, tracker, settingsProvider, vehiclesProvider);
  }

  @Override
  public AppOpeningAnalytics get() {
    // Argument order mirrors the constructor: Lazy, plain, plain, Lazy, Lazy. Swapping two Lazy
    // arguments of different types would not compile, but the eager pair must stay in its slots.
    return newInstance(DoubleCheck.lazy(deviceIdProvider), eventLoggerProvider.get(), trackerProvider.get(), DoubleCheck.lazy(settingsProvider), DoubleCheck.lazy(vehiclesProvider));
  }
}
