/*
 * Builds a DamageReportingMandatoryDialog for Dagger. The factory keeps four providers, and each
 * get pulls one value from each provider. It hands them to newInstance in the order activity,
 * presenter, navigator, analytics tracker.
 */
package trip.damages.reported.ui

import android.app.Activity
import app.config.AnalyticsTracker
import torretix.DamageReportingDialogPresenter
import dagger.internal.Factory
import navigation2.Navigator2
import javax.inject.Provider

class DamageReportingMandatoryDialogFactory(
    private val contextProvider: Provider<Activity>,
    private val presenterProvider: Provider<DamageReportingDialogPresenter>,
    private val screenFlowProvider: Provider<Navigator2>,
    private val analyticsProvider: Provider<AnalyticsTracker>
) : Factory<DamageReportingMandatoryDialog> {

    /**
     * create only stores the providers and fetches nothing until get runs; newInstance builds the
     * dialog straight from ready instances.
     */
    companion object {
        @JvmStatic
        fun create(
                context: Provider<Activity>,
                presenter: Provider<DamageReportingDialogPresenter>,
                screenFlow: Provider<Navigator2>,
                analytics: Provider<AnalyticsTracker>
        ): DamageReportingMandatoryDialogFactory =
                DamageReportingMandatoryDialogFactory(context, presenter, screenFlow, analytics)

        fun newInstance(
                context: Activity,
                presenter: DamageReportingDialogPresenter,
                screenFlow: Navigator2,
                analytics: AnalyticsTracker
        ): DamageReportingMandatoryDialog =
                DamageReportingMandatoryDialog(context, presenter, screenFlow, analytics)
    }

    /**
     * Every call asks all four providers again, so whether the activity or presenter is shared
     * depends on how those providers are scoped.
     */
    override fun get(): DamageReportingMandatoryDialog {
        return newInstance(
                contextProvider.get(),
                presenterProvider.get(),
                screenFlowProvider.get(),
                analyticsProvider.get()
        )
    }
}
