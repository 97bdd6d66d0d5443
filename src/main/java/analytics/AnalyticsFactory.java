package analytics;

import factories.Factory2;
import providers.Provider3;
import security.DigestHasher;

/**
 * Both dependencies are taken from their providers at once on every get(), so a new Analytics is
 * built each time.
 */
public final class AnalyticsFactory implements Factory2<Analytics> {
  private final Provider3<AnalyticsTracker> analyticsProvider;

  private final Provider3<DigestHasher> securityProvider;

  public AnalyticsFactory(Provider3<AnalyticsTracker> analyticsProvider,
      Provider3<DigestHasher> securityProvider) {
    this.analyticsProvider = analyticsProvider;
    this.securityProvider = securityProvider;
  }

  public static AnalyticsFactory create(Provider3<AnalyticsTracker> analyticsProvider,
      Provider3<DigestHasher> securityProvider) {
    return new AnalyticsFactory(analyticsProvider, securityProvider);
  }

  /**
   * The static builder accepts resolved instances for direct construction without providers.
   */
  public static Analytics newInstance(AnalyticsTracker analytics, DigestHasher security) {
    return new Analytics(analytics, security);
  }

  @Override
  public Analytics get() {
    return newInstance(analyticsProvider.get(), securityProvider.get());
  }
}
