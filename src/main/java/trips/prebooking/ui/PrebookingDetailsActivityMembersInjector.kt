/*
 * Sets the presenter, analytics tracker and navigator fields on a PrebookingDetailsActivity under
 * Dagger's MembersInjector contract. injectMembers calls get() on each Provider when injection
 * runs and hands the result to that field's static setter, which the generated component can also
 * call directly.
 */
package trips.prebooking.ui

import app.config.AnalyticsTracker
import dagger.MembersInjector
import navigation2.Navigator2
import javax.inject.Provider

class PrebookingDetailsActivityMembersInjector(private val presenter: Provider<PrebookingDetailsPresenter>, private val analytics: Provider<AnalyticsTracker>, private val screenFlow: Provider<Navigator2>): MembersInjector<PrebookingDetailsActivity> {

    /**
     * Order is presenter, analytics, navigator; each setter only assigns one field, so none
     * depends on another having run first.
     */
    override fun injectMembers(instance: PrebookingDetailsActivity) {
        injectPresenter(instance, presenter.get())
        injectAnalytics(instance, analytics.get())
        injectScreenFlow(instance, screenFlow.get())
    }

    companion object {
        @JvmStatic
        fun create(presenter: Provider<PrebookingDetailsPresenter>, analytics: Provider<AnalyticsTracker>, screenFlow: Provider<Navigator2>): MembersInjector<PrebookingDetailsActivity> {
            return PrebookingDetailsActivityMembersInjector(presenter, analytics, screenFlow)
        }

        fun injectAnalytics(instance: PrebookingDetailsActivity, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }

        fun injectPresenter(instance: PrebookingDetailsActivity, presenter: PrebookingDetailsPresenter) {
            instance.presenter = presenter
        }

        fun injectScreenFlow(instance: PrebookingDetailsActivity, screenFlow: Navigator2) {
            instance.screenFlow = screenFlow
        }
    }
}
