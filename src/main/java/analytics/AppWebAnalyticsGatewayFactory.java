package analytics;

import analytics.appsflyer.AppsFlyerTracker;
import app.consents.ConsentStatusChecker;
import app.inject.Lazy;
import factories.Factory2;
import factories.Providers;
import firebase.analytics.UserAnalyticsPropertiesSuperVisor;
import providers.Provider3;

/**
 * Every dependency is lazy, so building the gateway calls no provider; each one is called only
 * when the gateway first uses that dependency.
 */
public final class AppWebAnalyticsGatewayFactory implements Factory2<AppWebAnalyticsGateway> {
  private final Provider3<Analytics> analyticsProvider;

  private final Provider3<ConsentStatusChecker> webEventsProvider;

  private final Provider3<AppsFlyerTracker> appsFlyerProvider;

  private final Provider3<UserAnalyticsPropertiesSuperVisor> userPropertiesProvider;

  public AppWebAnalyticsGatewayFactory(Provider3<Analytics> analyticsProvider,
      Provider3<ConsentStatusChecker> webEventsProvider,
      Provider3<AppsFlyerTracker> appsFlyerProvider,
      Provider3<UserAnalyticsPropertiesSuperVisor> userPropertiesProvider) {
    this.analyticsProvider = analyticsProvider;
    this.webEventsProvider = webEventsProvider;
    this.appsFlyerProvider = appsFlyerProvider;
    this.userPropertiesProvider = userPropertiesProvider;
  }

  public static AppWebAnalyticsGatewayFactory create(Provider3<Analytics> analyticsProvider,
      Provider3<ConsentStatusChecker> webEventsProvider,
      Provider3<AppsFlyerTracker> appsFlyerProvider,
      Provider3<UserAnalyticsPropertiesSuperVisor> userPropertiesProvider) {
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
    return newInstance(Providers.lazy(analyticsProvider), Providers.lazy(webEventsProvider), Providers.lazy(appsFlyerProvider), Providers.lazy(userPropertiesProvider));
  }
}
