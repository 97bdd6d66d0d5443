/*
 * Fills the four injectable fields of Q8HowEarnCreditsHelpActivity. injectMembers reads each
 * provider at call time. It hands the diagnostic flags to the base-class injector first, then sets
 * the presenter, screen flow and analytics tracker through the companion setters. create builds an
 * injector from the four providers, and each setter can also assign its single field on its own.
 */
package welroNia.q8.help

import android_base.compose.BaseComposeActivityMembersInjector
import diagnostics.DiagnosticFlagsProvider
import help.HelpViewModel
import dagger.MembersInjector
import navigation2.Navigator2
import javax.inject.Provider
import app.config.AnalyticsTracker

class Q8HowEarnCreditsActivityMembersInjector(
    private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
    private val presenter: Provider<HelpViewModel>,
    private val screenFlow: Provider<Navigator2>,
    private val analytics: Provider<AnalyticsTracker>
) : MembersInjector<Q8HowEarnCreditsHelpActivity> {

    /**
     * Each provider is queried once per call, so injecting two activities queries every provider
     * twice. Whether the two activities end up sharing the same objects depends on what the
     * providers return.
     */
    override fun injectMembers(instance: Q8HowEarnCreditsHelpActivity) {
        BaseComposeActivityMembersInjector.injectDiagnosticFlagsProvider(instance, diagnosticFlagsProvider.get())
        setPresenter(instance, presenter.get())
        setScreenFlow(instance, screenFlow.get())
        setAnalytics(instance, analytics.get())
    }

    companion object {
        fun setPresenter(instance: Q8HowEarnCreditsHelpActivity, presenter: HelpViewModel) {
            instance.presenter = presenter
        }

        @JvmStatic
        fun create(
            diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
            presenter: Provider<HelpViewModel>,
            screenFlow: Provider<Navigator2>,
            analytics: Provider<AnalyticsTracker>,
        ): MembersInjector<Q8HowEarnCreditsHelpActivity> {
            return Q8HowEarnCreditsActivityMembersInjector(diagnosticFlagsProvider, presenter, screenFlow, analytics)
        }

        fun setScreenFlow(instance: Q8HowEarnCreditsHelpActivity, screenFlow: Navigator2) {
            instance.screenFlow = screenFlow
        }


        fun setAnalytics(instance: Q8HowEarnCreditsHelpActivity, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }
    }
}
