package deeplink

import android_base.BaseActivity
import app.config.AnalyticsTracker
import app.config.ErrorHandler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Each get() resolves every provider again, so a new Deeplinks is built per call and picks up
 * whatever instances the providers return then.
 */
class DeeplinksFactory(
    private val handlers: Provider3<Set<DeeplinkHandler>>,
    private val crashLogs: Provider3<ErrorHandler>,
    private val activity: Provider3<BaseActivity>,
    private val analytics: Provider3<AnalyticsTracker>
) : Factory2<Deeplinks> {
    override fun get(): Deeplinks {
        return newInstance(handlers.get(), crashLogs.get(), activity.get(), analytics.get())
    }

    companion object {
        /**
         * Static entry point so Java callers can build the factory without going through the
         * companion.
         */
        @JvmStatic
        fun create(
            handlers: Provider3<Set<DeeplinkHandler>>,
            crashLogs: Provider3<ErrorHandler>,
            activity: Provider3<BaseActivity>,
            analytics: Provider3<AnalyticsTracker>
        ): DeeplinksFactory {
            return DeeplinksFactory(handlers, crashLogs, activity, analytics)
        }

        /**
         * Builds directly from resolved instances; the argument order must match the Deeplinks
         * constructor.
         */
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
