/*
 * Injects a presenter and an analytics tracker into a NavigationOverlayButton by assigning its
 * properties directly. injectMembers asks each provider for a value on every call, presenter first
 * and analytics second, and passes the results to the companion's setters. Those setters can also
 * be called on their own with ready values.
 */
package map.ui.navigation

import dagger.MembersInjector
import app.config.AnalyticsTracker
import javax.inject.Provider

class NavigationOverlayButtonMembersInjector(
        private val presenter: Provider<NavigationPresenter>,
        private val analytics: Provider<AnalyticsTracker>
) : MembersInjector<NavigationOverlayButton> {

    override fun injectMembers(instance: NavigationOverlayButton) {
        // The providers are read here rather than in the constructor, so each injected button gets
        // whatever instances the providers return at that moment.
        injectPresenter(instance, presenter.get())
        injectAnalytics(instance, analytics.get())
    }

    companion object NavigationOverlayButtonMembersInjectorCreator {

        @JvmStatic
        fun create(
            presenter: Provider<NavigationPresenter>,
            analytics: Provider<AnalyticsTracker>
        ): MembersInjector<NavigationOverlayButton> {
            return NavigationOverlayButtonMembersInjector(presenter, analytics)
        }

        fun injectAnalytics(instance: NavigationOverlayButton, analytics: AnalyticsTracker) {
            instance.analytics = analytics
        }

        fun injectPresenter(instance: NavigationOverlayButton, presenter: NavigationPresenter) {
            instance.presenter = presenter
        }
    }
}
