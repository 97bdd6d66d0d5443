/*
 * Fills a BaseVehiclePanelView's analytics and screenFlow properties from Dagger providers. The
 * injector keeps one Provider per property. injectMembers pulls a value from each provider and
 * passes it to the matching companion setter, which assigns it straight onto the view. create
 * builds an injector from the two providers.
 */
package map.panel.ui.vehicle

import app.config.AnalyticsTracker
import dagger.MembersInjector
import javax.inject.Provider
import navigation2.Navigator2

class BaseVehiclePanelMembersInjector(
    private val analytics: Provider<AnalyticsTracker>,
    private val screenFlow: Provider<Navigator2>
) : MembersInjector<BaseVehiclePanelView> {

    override fun injectMembers(instance: BaseVehiclePanelView) {
        // Each provider's get() runs at injection time, not when the injector is built, and
        // analytics is assigned before screenFlow.
        BaseVehiclePanelMembersInjector.injectAnalytics(instance, analytics.get())
        BaseVehiclePanelMembersInjector.injectScreenFlow(instance, screenFlow.get())
    }

    companion object MembersInjectorFactory {

        @JvmStatic
        fun create(
            analytics: Provider<AnalyticsTracker>, screenFlow: Provider<Navigator2>
        ): MembersInjector<BaseVehiclePanelView> {
            return BaseVehiclePanelMembersInjector(
                analytics, screenFlow
            )
        }

        fun injectAnalytics(instance: BaseVehiclePanelView, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }

        fun injectScreenFlow(instance: BaseVehiclePanelView, screenFlow: Navigator2) {
            instance.screenFlow = screenFlow
        }
    }
}
