/*
 * Rx function that returns true only when the consent set includes AppsFlyer consent.
 */
package analytics.appsflyer

import io.reactivex.rxjava3.functions.Function
import legal.consents.models.ServiceConsent

internal object AppsFlyerConsentFilter : Function<Set<ServiceConsent>, Boolean> {
    override fun apply(consents: Set<ServiceConsent>): Boolean {
        return consents.contains(ServiceConsent.Appsflyer)
    }
}
