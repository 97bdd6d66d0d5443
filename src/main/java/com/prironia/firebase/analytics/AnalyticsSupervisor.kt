/*
 * Applies the user's consent to analytics collection: start reads the enabled services, checks for
 * the Google Analytics consent and writes the outcome to analytics.isEnabled.
 */
package com.prironia.firebase.analytics

import sysalio.velbetia.sdk.consents.ConsentsRepository
import sysalio.velbetia.sdk.supervisors.Supervisor
import com.prironia.analytics.Analytics
import com.prironia.legal.consents.models.ServiceConsent
import com.prironia.rx.observers.subscribeObservableStrictly

class AnalyticsSupervisor(
        private val consentsRepo: ConsentsRepository,
        private val analytics: Analytics
) : Supervisor {
    companion object {
        private fun hasGoogleAnalyticsConsent(consents: Set<ServiceConsent>) = consents.contains(ServiceConsent.GoogleAnalytics)
    }

    override fun start() {
        // Only the first emitted set is used, so later consent changes are not picked up by this
        // subscription.
        consentsRepo.enabledServices
                .take(1)
                .map(::hasGoogleAnalyticsConsent)
                .distinctUntilChanged()
                .subscribeObservableStrictly() { enabled -> analytics.isEnabled = enabled }
    }
}
