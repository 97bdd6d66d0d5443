/*
 * Applies the user's consent to crash reporting: start reads the enabled services and passes
 * whether the Crashlytics consent is present to CrashReporter.setCollectionEnabled.
 */
package com.prironia.firebase.crashlytics

import sysalio.velbetia.sdk.consents.ConsentsRepository
import sysalio.velbetia.sdk.crashreporting.CrashReporter
import sysalio.velbetia.sdk.supervisors.Supervisor
import com.prironia.legal.consents.models.ServiceConsent
import com.prironia.rx.observers.subscribeObservableStrictly

class CrashlyticsSupervisor(
        private val consentsRepo: ConsentsRepository
) : Supervisor {
    companion object {
        private fun hasCrashlyticsConsent(consents: Set<ServiceConsent>) = consents.contains(ServiceConsent.Crashlytics)
    }

    override fun start() {
        // Only the first emitted set counts, so an empty set turns collection off and later
        // changes are ignored by this subscription.
        consentsRepo.enabledServices
                .take(1)
                .map(::hasCrashlyticsConsent)
                .distinctUntilChanged()
                .subscribeObservableStrictly { enabled -> CrashReporter.setCollectionEnabled(enabled) }
    }
}
