/*
 * Fills the injectable fields of a SpecialPaymentDetailsActivity from three Providers.
 * injectMembers pulls a value from each Provider per call and assigns them in order: the base
 * activity's diagnostic flags provider, then analytics, then the invoice download launcher. The
 * companion inject helpers each do a single assignment and can be called on their own.
 */
package payment

import android_base.compose.BaseComposeActivityMembersInjector
import dagger.MembersInjector
import app.config.AnalyticsTracker
import diagnostics.DiagnosticFlagsProvider
import javax.inject.Provider
import trips.invoicedownload.InvoiceDownloadLauncher

@Suppress(
    "KotlinUnnecessaryQualifier",
    "KotlinPrivatePropertyName",
    "RedundantVisibilityModifier",
    "UNCHECKED_CAST",
)
class SpecialPaymentDetailsActivityMembersInjector(
    diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
    analytics: Provider<AnalyticsTracker>,
    downloadInitializer: Provider<InvoiceDownloadLauncher>,
) : MembersInjector<SpecialPaymentDetailsActivity> {
    private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>

    private val analytics: Provider<AnalyticsTracker>

    private val downloadInitializer: Provider<InvoiceDownloadLauncher>

    /**
     * Each Provider is asked once per call, so whether two activities share instances depends on
     * how those Providers are scoped.
     */
    override public fun injectMembers(`instance`: SpecialPaymentDetailsActivity): Unit {
        BaseComposeActivityMembersInjector.injectDiagnosticFlagsProvider(instance, diagnosticFlagsProvider.get())
        injectAnalytics(instance, analytics.get())
        injectDownloadInitializer(instance, downloadInitializer.get())
    }

    public companion object {
        /**
         * Only stores the three Providers; nothing is resolved until injectMembers runs.
         */
        @JvmStatic
        public fun
                create(diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
                       analytics: Provider<AnalyticsTracker>,
                       downloadInitializer: Provider<InvoiceDownloadLauncher>):
                SpecialPaymentDetailsActivityMembersInjector =
                SpecialPaymentDetailsActivityMembersInjector(diagnosticFlagsProvider, analytics,
                        downloadInitializer)

        /**
         * Writes straight into the activity's public lateinit property, and calling it again on
         * the same activity overwrites the earlier value.
         */
        public fun
                injectAnalytics(instance: SpecialPaymentDetailsActivity, analytics: AnalyticsTracker):
                Unit {
            instance.analytics = analytics
        }

        public fun
                injectDownloadInitializer(instance: SpecialPaymentDetailsActivity,
                downloadInitializer: InvoiceDownloadLauncher): Unit {
            instance.downloadInitializer = downloadInitializer
        }
    }

    init {
        this.diagnosticFlagsProvider = diagnosticFlagsProvider
        this.analytics = analytics
        this.downloadInitializer = downloadInitializer
    }
}
