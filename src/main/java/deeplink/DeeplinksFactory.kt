/*
 * Dagger factory for Deeplinks: it keeps one Provider for each of the handler set, ErrorHandler,
 * BaseActivity and tracker, and each get resolves all four and builds through newInstance.
 */
package deeplink

import android_base.BaseActivity
import app.config.AnalyticsTracker
import app.config.ErrorHandler
import dagger.internal.Factory
import javax.inject.Provider

class DeeplinksFactory(
    private val handlers: Provider<Set<DeeplinkHandler>>,
    private val crashLogs: Provider<ErrorHandler>,
    private val activity: Provider<BaseActivity>,
    private val analytics: Provider<AnalyticsTracker>
) : Factory<Deeplinks> {
    /**
     * A new Deeplinks comes back on every call, and the providers are asked again each time.
     */
    override fun get(): Deeplinks {
        return newInstance(handlers.get(), crashLogs.get(), activity.get(), analytics.get())
    }

    companion object {
        /**
         * JvmStatic makes create callable from Java as a static method on the class.
         */
        @JvmStatic
        fun create(
            handlers: Provider<Set<DeeplinkHandler>>,
            crashLogs: Provider<ErrorHandler>,
            activity: Provider<BaseActivity>,
            analytics: Provider<AnalyticsTracker>
        ): DeeplinksFactory {
            return DeeplinksFactory(handlers, crashLogs, activity, analytics)
        }

        fun newInstance(
            handlers: Set<DeeplinkHandler>,
            crashLogs: ErrorHandler,
            activity: BaseActivity,
            analytics: AnalyticsTracker
        ): Deeplinks {
            return Deeplinks(handlers, crashLogs, activity, analytics)
        }
    }
}
