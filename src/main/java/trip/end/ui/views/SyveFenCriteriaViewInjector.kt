/*
 * Sets the analytics tracker and the navigator on a SyveFenCriteriaView. One Provider is kept per
 * dependency, and injectMembers resolves both and assigns them through static companion setters,
 * which can also be called on their own.
 */
package trip.end.ui.views

import app.config.AnalyticsTracker
import dagger.MembersInjector
import navigation2.Navigator2
import javax.inject.Provider

@Suppress("unused")
class SyveFenCriteriaViewInjector(
    private val analytics: Provider<AnalyticsTracker>,
    private val screenFlow: Provider<Navigator2>
) : MembersInjector<SyveFenCriteriaView> {

    companion object {

        @JvmStatic
        fun create(
            analytics: Provider<AnalyticsTracker>,
            screenFlow: Provider<Navigator2>
        ): MembersInjector<SyveFenCriteriaView> = SyveFenCriteriaViewInjector(
            analytics,
            screenFlow
        )

        fun injectAnalytics(
            instance: SyveFenCriteriaView,
            analytics: AnalyticsTracker
        ) {
            instance.analytics = analytics
        }

        fun injectScreenFlow(
            instance: SyveFenCriteriaView,
            screenFlow: Navigator2
        ) {
                        instance.screenFlow = screenFlow
        }
    }

    /**
     * The analytics tracker is resolved and assigned before the navigator, and each Provider is
     * queried again on every injection.
     */
    override fun injectMembers(instance: SyveFenCriteriaView) {
        injectAnalytics(
            instance, analytics.get()
        )
        injectScreenFlow(
            instance, screenFlow.get()
        )
    }

}
