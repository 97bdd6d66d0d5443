/*
 * Asks for consent and stores which known services the user enabled. The public entry first tries
 * to set the SDK language from the locale provider. Whether that works or not, it then runs the
 * internal step. That step either saves the current consents directly or shows the banner and
 * saves its response.
 */
package com.prironia.legal.consents.ui

import androidx.appcompat.app.AppCompatActivity
import sysalio.velbetia.sdk.consents.ConsentsRepository
import sysalio.velbetia.sdk.locale.LocaleProvider
import sysalio.velbetia.sdk.logging.LogTag
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.wz.w
import com.prironia.legal.consents.models.GivenConsents
import com.prironia.legal.consents.models.ServiceConsent
import com.usercentrics.sdk.UsercentricsBanner
import com.usercentrics.sdk.UsercentricsServiceConsent

class ConsentsDelegate(
    private val activity: AppCompatActivity,
    private val localeProvider: LocaleProvider,
    private val consentsRepo: ConsentsRepository
) {

    /**
     * Entries whose b value matches no templateID are dropped, and duplicates merge in the set.
     * For example, matches for Crashlytics, an unknown ID and Crashlytics again store
     * {Crashlytics}. An empty list stores an empty set.
     */
    private fun saveGivenConsents(consents: List<UsercentricsServiceConsent>) {
        val enabledConsentTemplateIDs = consents
            .filter(UsercentricsServiceConsent::a)
            .map { it.b() }

        val enabledServices = enabledConsentTemplateIDs
            .mapNotNull { templateId ->
                ServiceConsent.values().find { it.templateID == templateId }
            }
            .toSet()

        consentsRepo.put(GivenConsents(enabledServices))
    }

    private fun showLibraryConsentDialogInternal(onlyIfNeeded: Boolean) {
        w.c(
            {
                // When onlyIfNeeded is set and it.b() is false, it.a() is saved and no banner
                // appears. In every other case the banner is built.
                if (onlyIfNeeded && !it.b()) {
                    saveGivenConsents(it.a())
                } else {
                    val banner = UsercentricsBanner(activity)
                    banner.h { response ->
                        if (response != null) {
                            saveGivenConsents(response.a())
                        }
                    }
                }
            }, {
                // errors are ignored
            })
    }


    /**
     * Changes the SDK language once the UserCentrics SDK is ready;
     * onAttemptFinished runs whether it was ready or not.
     */
    private fun tryChangingLanguage(onAttemptFinished: () -> Unit) {
        w.c(
            {
                // The language call's callbacks are empty, so onAttemptFinished runs right after
                // the call is issued, not when it completes.
                w.a().c(localeProvider.currentLanguage(), {}, {})
                onAttemptFinished()
            },
            {
                Logger.logError(logTag, "UserCentrics is not ready when changing languages", it)
                onAttemptFinished()
            })
    }

    /**
     * Shows the consent banner. With onlyIfNeeded, the banner is only shown
     * when the SDK asks for consent; otherwise the current consents are stored.
     */
    fun showLibraryConsentDialog(onlyIfNeeded: Boolean) =
        tryChangingLanguage { showLibraryConsentDialogInternal(onlyIfNeeded) }

    private companion object {
        /**
         * Tags the error logged when the language change fails.
         */
        private val logTag = LogTag("USERCENTRICS")

    }

}
