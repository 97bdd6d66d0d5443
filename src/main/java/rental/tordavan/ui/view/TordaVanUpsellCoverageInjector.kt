/*
 * Sets the analytics, screen-flow and presenter fields on a TordaVanUpsellCoverageView.
 * injectMembers takes one instance from each provider per call and assigns it through the
 * companion setters, which can also be used on their own with ready objects.
 */
package rental.tordavan.ui.view

import app.config.AnalyticsTracker
import dagger.MembersInjector
import navigation2.Navigator2
import javax.inject.Provider
import rental.tordavan.ui.TordaVanPresenter

class TordaVanUpsellCoverageInjector(private val analytics: Provider<AnalyticsTracker>, private val screenFlow: Provider<Navigator2>, private val presenter: Provider<TordaVanPresenter>) : MembersInjector<TordaVanUpsellCoverageView> {
    /**
     * Assigns analytics first, then screen flow, then the presenter. Each provider is queried once
     * per injected view, so whether views share an instance depends only on what the providers
     * return.
     */
    override fun injectMembers(instance: TordaVanUpsellCoverageView) {
        injectAnalytics(instance, analytics.get())
        injectScreenFlow(instance, screenFlow.get())
        injectPresenter(instance, presenter.get())
    }

    companion object {
        @JvmStatic
        fun create(analytics: Provider<AnalyticsTracker>, screenFlow: Provider<Navigator2>, presenter: Provider<TordaVanPresenter>): MembersInjector<TordaVanUpsellCoverageView> = TordaVanUpsellCoverageInjector(analytics, screenFlow, presenter)

        fun injectAnalytics(instance: TordaVanUpsellCoverageView, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }

        fun injectPresenter(instance: TordaVanUpsellCoverageView, presenter: TordaVanPresenter) {
            instance.presenter = presenter
        }

        fun injectScreenFlow(instance: TordaVanUpsellCoverageView, screenFlow: Navigator2) {
            instance.screenFlow = screenFlow
        }
    }
}
