/*
 * Supplies a new Analytics object on each get() by fetching an AnalyticsTracker and then a
 * DigestHasher from their providers and passing both through newInstance(). Both are resolved
 * eagerly and nothing is cached here, so whether instances share dependencies rests with the
 * providers.
 */
package analytics;

import dagger.internal.Factory;
import javax.inject.Provider;
import security.DigestHasher;

public final class AnalyticsFactory implements Factory<Analytics> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<DigestHasher> securityProvider;

  public AnalyticsFactory(Provider<AnalyticsTracker> analyticsProvider,
      Provider<DigestHasher> securityProvider) {
    this.analyticsProvider = analyticsProvider;
    this.securityProvider = securityProvider;
  }

  public static AnalyticsFactory create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<DigestHasher> securityProvider) {
    return new AnalyticsFactory(analyticsProvider, securityProvider);
  }

  public static Analytics newInstance(AnalyticsTracker analytics, DigestHasher security) {
    return new Analytics(analytics, security);
  }

  @Override
  public Analytics get() {
    return newInstance(analyticsProvider.get(), securityProvider.get());
  }
}
