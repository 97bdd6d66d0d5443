/*
 * Shows the Usercentrics consent banner and saves which known services the user allowed. A dialog
 * request first asks the SDK to switch to the app's upper-case locale label. It then checks
 * readiness again, and either stores the current consents silently or shows the banner's first
 * layer and stores the answer. Both paths go through persistConsents, which turns granted template
 * IDs into ServiceConsent entries and stores them as GivenConsents.
 */
package legal.consents.ui

import android_base.BaseActivity
import android_base.ActivityLifecycle as LifecycleHook
import androidx.activity.ComponentActivity
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.changeLanguage
import com.usercentrics.sdk.isReady
import com.usercentrics.sdk.UsercentricsBanner
import com.usercentrics.sdk.UsercentricsServiceConsent
import diagnostics.AnalyticsEnabledFlag
import diagnostics.DiagnosticFlagsProvider
import javax.inject.Singleton
import legal.consents.models.GivenConsents
import legal.consents.models.ServiceConsent
import app.info.display.LocaleHelper
import app.logging3.LogScope2
import app.logging3.Logger2
import app.consents.EnabledServicesStorage

@Singleton
class ConsentsDelegate(
    private val activity: ComponentActivity,
    private val localeProvider: LocaleHelper,
    private val consentsRepo: EnabledServicesStorage,
    private val diagnosticFlagsProvider: DiagnosticFlagsProvider
) : LifecycleHook {

    private companion object {
        private val tag = LogScope2("USERCENTRICS")
    }

    // The consents are checked when the main screen is created, as its older version did.
    override fun onCreate(context: BaseActivity) {
        // With the flag off, nothing is shown or stored at startup; passing true lets the SDK skip
        // the banner when it reports no consent needs collecting.
        if (diagnosticFlagsProvider.readFlag(AnalyticsEnabledFlag)) {
            showLibraryConsentDialog(true)
        }
    }

    /**
     * Passing false shows the banner whenever the SDK is ready, even if consent was already
     * collected.
     */
    fun showLibraryConsentDialog(onlyIfNeeded: Boolean) = tryChangingLanguage {
        showLibraryConsentDialogInternal(onlyIfNeeded)
    }

    private fun showLibraryConsentDialogInternal(onlyIfNeeded: Boolean) {
        Usercentrics.isReady(
            {
                if (onlyIfNeeded && !it.shouldCollectConsent) {
                    // Store the current consents without showing the banner
                    persistConsents(it.consents)
                } else {
                    // Show the banner and store the user's choice
                    UsercentricsBanner(activity).showFirstLayer { userResponse ->
                        userResponse?.let { persistConsents(it.consents) }
                    }
                }
            },
            { }
        )
    }

    /**
     * The continuation runs on both the ready and the failure path, so a failed language switch
     * still lets the dialog check go ahead.
     */
    private fun tryChangingLanguage(onAttemptFinished: () -> Unit) {
        Usercentrics.isReady({
            Usercentrics.instance.changeLanguage(localeProvider.getUpperCaseLabel(), {}, {})
            onAttemptFinished()
        }, {
            Logger2.error(tag, "UserCentrics is not ready when changing languages", it)
            onAttemptFinished()
        })
    }

    private fun persistConsents(consents: List<UsercentricsServiceConsent>) {
        // Only granted consents whose template ID matches an enum entry remain. For example,
        // granted Crashlytics, a granted unknown ID and denied GoogleAnalytics give {Crashlytics}.
        // An empty list stores an empty set.
        val enabledServices = consents
            .filter { it.status }
            .mapNotNull { consent ->
                ServiceConsent.entries.firstOrNull { it.templateID == consent.templateId }
            }
            .toSet()
        consentsRepo.put(GivenConsents(enabledServices))
    }
}
