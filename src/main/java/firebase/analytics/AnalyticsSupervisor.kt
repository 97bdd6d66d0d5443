package firebase.analytics

import analytics.Analytics
import app.consents.EnabledServicesStorage
import app.injection.Provides
import framework.Startable
import functions.Function
import legal.consents.models.ServiceConsent
import rx.observers.subscribeStrictlyFlowable

@Provides
internal class AnalyticsSupervisor(
  private val consentsRepo: EnabledServicesStorage,
  private val analytics: Analytics
) : Startable {
  /**
   * Keeps the analytics enabled flag in step with consent: it follows whether Google Analytics is
   * among enabled services.
   */
  override fun start() {
    consentsRepo.enabledServicesFlow
        .map(GoogleAnalyticsConsentMapper)
        .distinctUntilChanged()
        .subscribeStrictlyFlowable {
            enabled -> analytics.analyticsEnabled = enabled }
  }

  // Returns true if the enabled services contain services of type ServiceConsent.GoogleAnalytics
  private object GoogleAnalyticsConsentMapper : Function<Set<ServiceConsent>, Boolean> {
    override fun apply(enabledServices: Set<ServiceConsent>): Boolean =
        enabledServices.contains(ServiceConsent.GoogleAnalytics)
  }
}
