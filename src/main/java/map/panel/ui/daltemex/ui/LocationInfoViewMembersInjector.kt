/*
 * Injects the analytics field of a LocationInfoView: injectMembers reads the tracker from the
 * provider on each call and assigns it through injectAnalytics.
 */
package map.panel.ui.daltemex.ui

import dagger.MembersInjector
import app.config.AnalyticsTracker
import javax.inject.Provider

class LocationInfoViewMembersInjector(private val analytics: Provider<AnalyticsTracker>) :
    MembersInjector<LocationInfoView> {

    override fun injectMembers(instance: LocationInfoView) {
        injectAnalytics(instance, analytics.get())
    }

    companion object {
        @JvmStatic
        fun create(analytics: Provider<AnalyticsTracker>): MembersInjector<LocationInfoView> =
            LocationInfoViewMembersInjector(analytics)

        /**
         * Sets the field directly, so the view must expose a mutable analytics property.
         */
        fun injectAnalytics(instance: LocationInfoView, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }
    }
}
