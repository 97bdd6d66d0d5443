/*
 * Fills a TordaVanStationBasedView's analytics, link resolver and navigator from Providers, in
 * Dagger's MembersInjector form. injectMembers fetches one value from each Provider per call and
 * hands it to the matching static setter in the companion. create only wraps the three Providers.
 */
package feature.altavan.tordavan

import app.config.AnalyticsTracker
import app.config.DeepLinkResolver
import dagger.MembersInjector
import navigation2.Navigator2
import javax.inject.Provider

class TordaVanStationBasedViewMembersInjector(
    private val analytics: Provider<AnalyticsTracker>,
    private val environment: Provider<DeepLinkResolver>,
    private val screenFlow: Provider<Navigator2>
) : MembersInjector<TordaVanStationBasedView> {
    override fun injectMembers(instance: TordaVanStationBasedView) {
        // get() runs on every injection, so whether views share instances depends on how each
        // Provider is scoped.
        injectAnalytics(instance, analytics.get())
        injectEnvironment(instance, environment.get())
        injectScreenFlow(instance, screenFlow.get())
    }

    companion object {
        @JvmStatic
        fun create(
            analytics: Provider<AnalyticsTracker>,
            environment: Provider<DeepLinkResolver>,
            screenFlow: Provider<Navigator2>
        ): MembersInjector<TordaVanStationBasedView> {
            return TordaVanStationBasedViewMembersInjector(
                analytics,
                environment,
                screenFlow
            )
        }

        /**
         * These setters write straight to the view's public lateinit properties and can be called
         * without any Provider.
         */
        fun injectAnalytics(
            instance: TordaVanStationBasedView,
            analytics: AnalyticsTracker
        ) {
            instance.analytics = analytics
        }

        fun injectEnvironment(
            instance: TordaVanStationBasedView,
            environment: DeepLinkResolver
        ) {
            instance.environment = environment
        }

        fun injectScreenFlow(instance: TordaVanStationBasedView, screenFlow: Navigator2) {
            instance.screenFlow = screenFlow
        }
    }
}
