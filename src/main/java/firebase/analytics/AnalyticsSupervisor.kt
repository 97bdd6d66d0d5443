/*
 * Keeps the analytics switch in step with user consent: once started, it watches the set of
 * enabled services, reduces it to whether Google Analytics is among them, and calls
 * setAnalyticsEnabled only when that answer changes.
 */
package firebase.analytics

import analytics.Analytics
import app.consents.EnabledServicesStorage
import javax.inject.Singleton
import framework.Startable
import io.reactivex.rxjava3.functions.Function
import legal.consents.models.ServiceConsent
import rx.observers.subscribeStrictly

@Singleton
internal class AnalyticsSupervisor(
  private val consentsRepo: EnabledServicesStorage,
  private val analytics: Analytics
) : Startable {
  override fun start() {
    // Because of distinctUntilChanged, two consent updates that both include GoogleAnalytics cause
    // only one setAnalyticsEnabled(true) call.
    consentsRepo.enabledServicesFlow
        .map(GoogleAnalyticsConsentMapper)
        .distinctUntilChanged()
        .subscribeStrictly {
            enabled -> analytics.setAnalyticsEnabled(enabled) }
  }

  // Returns true if the enabled services contain services of type ServiceConsent.GoogleAnalytics
  private object GoogleAnalyticsConsentMapper : Function<Set<ServiceConsent>, Boolean> {
    override fun apply(enabledServices: Set<ServiceConsent>): Boolean =
        enabledServices.contains(ServiceConsent.GoogleAnalytics)
  }
}
