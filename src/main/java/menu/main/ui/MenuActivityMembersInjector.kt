/*
 * Fills MenuActivity's injected fields from four providers: presenter, analytics tracker, web view
 * bridge and screen flow. The instance method pulls a value from each provider and hands it to the
 * matching static helper, which only assigns the field. The web view bridge alone is wrapped in
 * DoubleCheck.lazy, so no WebViewBridge is built while members are injected. The activity builds
 * one on its first get() and reuses it afterwards. The create function only bundles the providers,
 * so nothing is resolved until injectMembers runs.
 */
package menu.main.ui

import app.config.AnalyticsTracker
import app.config.WebViewBridge
import dagger.Lazy
import dagger.MembersInjector
import dagger.internal.DoubleCheck
import javax.inject.Provider
import navigation2.Navigator2

class MenuActivityMembersInjector(
        private val menuPresenter: Provider<MenuPresenter>,
        private val analytics: Provider<AnalyticsTracker>,
        private val chromeTabs: Provider<WebViewBridge>,
        private val screenFlow: Provider<Navigator2>
) : MembersInjector<MenuActivity> {
    override fun injectMembers(instance: MenuActivity) {
        injectMenuPresenter(
                instance,
                menuPresenter.get()
        )
        injectAnalytics(
                instance,
                analytics.get()
        )
        // Passing the provider through DoubleCheck.lazy defers building the bridge to first use
        // and caches that one instance for this activity.
        injectChromeTabs(
                instance,
                DoubleCheck.lazy(chromeTabs)
        )
        injectScreenFlow(
                instance,
                screenFlow.get()
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers use MenuActivityMembersInjector.create without going through
         * Companion.
         */
        @JvmStatic
        fun create(
                menuPresenter: Provider<MenuPresenter>,
                analytics: Provider<AnalyticsTracker>,
                chromeTabs: Provider<WebViewBridge>,
                screenFlow: Provider<Navigator2>
        ): MembersInjector<MenuActivity> {
            return MenuActivityMembersInjector(
                    menuPresenter,
                    analytics,
                    chromeTabs,
                    screenFlow
            )
        }

        /**
         * These helpers are public so a single field can be set without building the whole
         * injector.
         */
        fun injectAnalytics(
                instance: MenuActivity,
                analytics: AnalyticsTracker
        ) {
            instance.analytics = analytics
        }

        fun injectChromeTabs(
                instance: MenuActivity,
                chromeTabs: Lazy<WebViewBridge>
        ) {
            instance.chromeTabs = chromeTabs
        }

        fun injectMenuPresenter(
                instance: MenuActivity,
                menuPresenter: MenuPresenter
        ) {
            instance.menuPresenter = menuPresenter
        }

        fun injectScreenFlow(
                instance: MenuActivity,
                screenFlow: Navigator2
        ) {
            instance.screenFlow = screenFlow
        }
    }
}
