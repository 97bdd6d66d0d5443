package analytics;

import analytics.appsflyer.AppsFlyerTracker;
import app.consents.ConsentStatusChecker;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import firebase.analytics.UserAnalyticsPropertiesSuperVisor;
import javax.inject.Provider;

/**
 * Every dependency is lazy, so building the gateway calls no provider; each one is called only
 * when the gateway first uses that dependency.
 */
public final class AppWebAnalyticsGatewayFactory implements Factory<AppWebAnalyticsGateway> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<ConsentStatusChecker> webEventsProvider;

  private final Provider<AppsFlyerTracker> appsFlyerProvider;

  private final Provider<UserAnalyticsPropertiesSuperVisor> userPropertiesProvider;

  public AppWebAnalyticsGatewayFactory(Provider<Analytics> analyticsProvider,
      Provider<ConsentStatusChecker> webEventsProvider,
      Provider<AppsFlyerTracker> appsFlyerProvider,
      Provider<UserAnalyticsPropertiesSuperVisor> userPropertiesProvider) {
    this.analyticsProvider = analyticsProvider;
    this.webEventsProvider = webEventsProvider;
    this.appsFlyerProvider = appsFlyerProvider;
    this.userPropertiesProvider = userPropertiesProvider;
  }

  public static AppWebAnalyticsGatewayFactory create(Provider<Analytics> analyticsProvider,
      Provider<ConsentStatusChecker> webEventsProvider,
      Provider<AppsFlyerTracker> appsFlyerProvider,
      Provider<UserAnalyticsPropertiesSuperVisor> userPropertiesProvider) {
    return new AppWebAnalyticsGatewayFactory(analyticsProvider, webEventsProvider, appsFlyerProvider, userPropertiesProvider);
  }

  /**
   * The static builder takes lazy wrappers; callers outside the provider graph must supply
   * wrappers, not resolved instances.
   */
  public static AppWebAnalyticsGateway newInstance(Lazy<Analytics> analytics,
      Lazy<ConsentStatusChecker> consentsChecker, Lazy<AppsFlyerTracker> appsFlyerTracker,
      Lazy<UserAnalyticsPropertiesSuperVisor> userProperties) {
    return new AppWebAnalyticsGateway(analytics, consentsChecker, appsFlyerTracker, userProperties);
  }

  @Override
  public AppWebAnalyticsGateway get() {
    // All four providers are wrapped in new lazy holders on each call, so separate gateways do not
    // share a resolved instance through this factory.
    return newInstance(DoubleCheck.lazy(analyticsProvider), DoubleCheck.lazy(webEventsProvider), DoubleCheck.lazy(appsFlyerProvider), DoubleCheck.lazy(userPropertiesProvider));
  }
}
