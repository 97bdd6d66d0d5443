package trip.damages.reported.ui

import android.app.Activity
import app.config.AnalyticsTracker
import torretix.DamageReportingDialogPresenter
import dagger.internal.Factory as Factory2
import navigation2.Navigator2
import javax.inject.Provider as Provider3

/**
 * Builds a new DamageReportingMandatoryDialog on each get(), pulling every dependency from its
 * provider at that moment rather than at construction.
 */
class DamageReportingMandatoryDialogFactory(
    private val contextProvider: Provider3<Activity>,
    private val presenterProvider: Provider3<DamageReportingDialogPresenter>,
    private val screenFlowProvider: Provider3<Navigator2>,
    private val analyticsProvider: Provider3<AnalyticsTracker>
) : Factory2<DamageReportingMandatoryDialog> {

    companion object {
        @JvmStatic
        fun create(
                context: Provider3<Activity>,
                presenter: Provider3<DamageReportingDialogPresenter>,
                screenFlow: Provider3<Navigator2>,
                analytics: Provider3<AnalyticsTracker>
        ): DamageReportingMandatoryDialogFactory =
                DamageReportingMandatoryDialogFactory(context, presenter, screenFlow, analytics)

        /**
         * Bypasses the providers, so callers that already hold the four dependencies can build the
         * dialog directly; argument order must match the dialog constructor.
         */
        fun newInstance(
                context: Activity,
                presenter: DamageReportingDialogPresenter,
                screenFlow: Navigator2,
                analytics: AnalyticsTracker
        ): DamageReportingMandatoryDialog =
                DamageReportingMandatoryDialog(context, presenter, screenFlow, analytics)
    }

    /**
     * Nothing is cached here, so two calls yield two separate dialogs, each with whatever
     * instances the providers return then.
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
