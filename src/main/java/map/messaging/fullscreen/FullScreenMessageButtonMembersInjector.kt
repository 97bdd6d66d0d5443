/*
 * Fills the presenter and analytics fields of a FullScreenMessageButton from two Providers.
 * injectMembers asks each Provider for a value on every call and writes the values through the two
 * companion setters, presenter first, then analytics. The setters also work on their own when a
 * caller already holds the values.
 */
package map.messaging.fullscreen

import dagger.MembersInjector
import javax.inject.Provider
import app.config.AnalyticsTracker

class FullScreenMessageButtonMembersInjector(
    private val fullScreenMessagePresenter: Provider<FullScreenMessagePresenter>,
    private val analytics: Provider<AnalyticsTracker>
) : MembersInjector<FullScreenMessageButton> {
    /**
     * Calling this twice on one instance overwrites both fields with whatever the Providers return
     * at that time.
     */
    override fun injectMembers(instance: FullScreenMessageButton) {
        injectPresenter(instance, fullScreenMessagePresenter.get())
        injectAnalytics(instance, analytics.get())
    }

    companion object MembersInjectorFactory {
        @JvmStatic
        fun create(
            fullScreenMessagePresenter: Provider<FullScreenMessagePresenter>,
            analytics: Provider<AnalyticsTracker>
        ): MembersInjector<FullScreenMessageButton> {
            return FullScreenMessageButtonMembersInjector(fullScreenMessagePresenter, analytics)
        }

        fun injectPresenter(
            instance: FullScreenMessageButton,
            fullScreenMessagePresenter: FullScreenMessagePresenter
        ) {
            instance.fullScreenMessagePresenter = fullScreenMessagePresenter
        }

        fun injectAnalytics(
            instance: FullScreenMessageButton,
            analytics: AnalyticsTracker
        ) {
            instance.analytics = analytics
        }
    }
}
