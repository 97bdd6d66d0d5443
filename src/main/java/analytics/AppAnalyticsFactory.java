package analytics;

import analytics.appsflyer.AppsFlyerTracker;
import analytics.bat.BatAnalytics;
import analytics.vehiclesClicked.VehiclesClickedCounter;
import app.inject.Lazy;
import factories.Factory2;
import factories.Providers;
import providers.Provider3;
import security.HashedDeviceIdentifierProvider;

/**
 * Only the Analytics dependency is resolved eagerly. The other four are wrapped lazily, so their
 * providers are not called until the tracker first uses them.
 */
public final class AppAnalyticsFactory implements Factory2<AnalyticsEventTracker> {
  private final Provider3<Analytics> analyticsProvider;

  private final Provider3<AppsFlyerTracker> appsFlyerProvider;

  private final Provider3<BatAnalytics> batProvider;

  private final Provider3<HashedDeviceIdentifierProvider> deviceIdProvider;

  private final Provider3<VehiclesClickedCounter> vehiclesClickedProvider;

  public AppAnalyticsFactory(Provider3<Analytics> analyticsProvider,
      Provider3<AppsFlyerTracker> appsFlyerProvider, Provider3<BatAnalytics> batProvider,
      Provider3<HashedDeviceIdentifierProvider> deviceIdProvider,
      Provider3<VehiclesClickedCounter> vehiclesClickedProvider) {
    this.analyticsProvider = analyticsProvider;
    this.appsFlyerProvider = appsFlyerProvider;
    this.batProvider = batProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.vehiclesClickedProvider = vehiclesClickedProvider;
  }

  public static AppAnalyticsFactory create(Provider3<Analytics> analyticsProvider,
      Provider3<AppsFlyerTracker> appsFlyerProvider, Provider3<BatAnalytics> batProvider,
      Provider3<HashedDeviceIdentifierProvider> deviceIdProvider,
      Provider3<VehiclesClickedCounter> vehiclesClickedProvider) {
    return new AppAnalyticsFactory(analyticsProvider, appsFlyerProvider, batProvider, deviceIdProvider, vehiclesClickedProvider);
  }

  /**
   * Parameter order must match the AnalyticsEventTracker constructor exactly, since several
   * parameters are lazy wrappers that differ only in their element type.
   */
  public static AnalyticsEventTracker newInstance(Analytics analytics,
      Lazy<AppsFlyerTracker> appsFlyerTracker, Lazy<BatAnalytics> batAnalytics,
      Lazy<HashedDeviceIdentifierProvider> deviceIdProvider,
      Lazy<VehiclesClickedCounter> vehiclesClickedCounter) {
    return new AnalyticsEventTracker(analytics, appsFlyerTracker, batAnalytics, deviceIdProvider, vehiclesClickedCounter);
  }

  @Override
  public AnalyticsEventTracker get() {
    // Building the tracker with get() does not create the AppsFlyer, BAT, device ID or
    // vehicles-clicked instances; each is made only on its first use.
    return newInstance(analyticsProvider.get(), Providers.lazy(appsFlyerProvider), Providers.lazy(batProvider), Providers.lazy(deviceIdProvider), Providers.lazy(vehiclesClickedProvider));
  }
}
