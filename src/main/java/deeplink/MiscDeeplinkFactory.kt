/*
 * Dagger factory for MiscDeeplink that holds Providers for Navigator2 and the tracker and builds a
 * fresh deeplink from them on every get.
 */
package deeplink

import app.config.AnalyticsTracker
import dagger.internal.Factory
import navigation2.Navigator2
import javax.inject.Provider

class MiscDeeplinkFactory(
    private val screenFlow: Provider<Navigator2>,
    private val analytics: Provider<AnalyticsTracker>
) : Factory<MiscDeeplink> {
    /**
     * Both providers are read anew on each call, and a new MiscDeeplink is returned every time.
     */
    override fun get(): MiscDeeplink {
        return newInstance(screenFlow.get(), analytics.get())
    }

    companion object {
        @JvmStatic
        fun create(
            screenFlow: Provider<Navigator2>,
            analytics: Provider<AnalyticsTracker>
        ): MiscDeeplinkFactory {
            return MiscDeeplinkFactory(screenFlow, analytics)
        }

        fun newInstance(
            screenFlow: Navigator2,
            analytics: AnalyticsTracker
        ): MiscDeeplink {
            return MiscDeeplink(screenFlow, analytics)
        }
    }
}
