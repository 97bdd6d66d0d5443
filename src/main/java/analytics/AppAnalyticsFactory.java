/*
 * Assembles an AnalyticsEventTracker for Dagger from five providers. Only Analytics is resolved
 * when get() runs. AppsFlyerTracker, BatAnalytics, HashedDeviceIdentifierProvider and
 * VehiclesClickedCounter reach the tracker as Lazy handles, so none of them is built unless the
 * tracker calls get() on it. The static create() and newInstance() pair lets callers either keep
 * providers for later or build one tracker directly from ready values.
 */
package analytics;

import analytics.appsflyer.AppsFlyerTracker;
import analytics.bat.BatAnalytics;
import analytics.vehiclesClicked.VehiclesClickedCounter;
import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import security.HashedDeviceIdentifierProvider;

public final class AppAnalyticsFactory implements Factory<AnalyticsEventTracker> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AppsFlyerTracker> appsFlyerProvider;

  private final Provider<BatAnalytics> batProvider;

  private final Provider<HashedDeviceIdentifierProvider> deviceIdProvider;

  private final Provider<VehiclesClickedCounter> vehiclesClickedProvider;

  public AppAnalyticsFactory(Provider<Analytics> analyticsProvider,
      Provider<AppsFlyerTracker> appsFlyerProvider, Provider<BatAnalytics> batProvider,
      Provider<HashedDeviceIdentifierProvider> deviceIdProvider,
      Provider<VehiclesClickedCounter> vehiclesClickedProvider) {
    this.analyticsProvider = analyticsProvider;
    this.appsFlyerProvider = appsFlyerProvider;
    this.batProvider = batProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.vehiclesClickedProvider = vehiclesClickedProvider;
  }

  public static AppAnalyticsFactory create(Provider<Analytics> analyticsProvider,
      Provider<AppsFlyerTracker> appsFlyerProvider, Provider<BatAnalytics> batProvider,
      Provider<HashedDeviceIdentifierProvider> deviceIdProvider,
      Provider<VehiclesClickedCounter> vehiclesClickedProvider) {
    return new AppAnalyticsFactory(analyticsProvider, appsFlyerProvider, batProvider, deviceIdProvider, vehiclesClickedProvider);
  }

  /**
   * Arguments are positional, and four of them differ only by their Lazy type parameter, so their
   * order must match the AnalyticsEventTracker constructor.
   */
  public static AnalyticsEventTracker newInstance(Analytics analytics,
      Lazy<AppsFlyerTracker> appsFlyerTracker, Lazy<BatAnalytics> batAnalytics,
      Lazy<HashedDeviceIdentifierProvider> deviceIdProvider,
      Lazy<VehiclesClickedCounter> vehiclesClickedCounter) {
    return new AnalyticsEventTracker(analytics, appsFlyerTracker, batAnalytics, deviceIdProvider, vehiclesClickedCounter);
  }

  @Override
  public AnalyticsEventTracker get() {
    // Each DoubleCheck.lazy wrapper memoizes its provider: the first Lazy.get() asks the provider,
    // and later calls return that same object. Fresh wrappers are made per get(), so two trackers
    // built here do not share those memoized values.
    return newInstance(analyticsProvider.get(), DoubleCheck.lazy(appsFlyerProvider), DoubleCheck.lazy(batProvider), DoubleCheck.lazy(deviceIdProvider), DoubleCheck.lazy(vehiclesClickedProvider));
  }
}
