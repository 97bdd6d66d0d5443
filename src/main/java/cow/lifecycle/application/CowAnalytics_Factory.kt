/*
 * Builds CowAnalytics from providers of a Context and an AnalyticsTracker. create wraps the
 * providers, and get() resolves both and passes them to newInstance.
 */
package cow.lifecycle.application

import android.content.Context
import cf.Factory
import ot.AnalyticsTracker
import ql.Provider

class CowAnalytics_Factory(context: Provider<Context>, analytics: Provider<AnalyticsTracker>) : Factory<CowAnalytics> {

    private val context: Provider<Context>

    private val analytics: Provider<AnalyticsTracker>

    companion object {

        @JvmStatic
        fun create(context: Provider<Context>, analytics: Provider<AnalyticsTracker>): CowAnalytics_Factory {
            return CowAnalytics_Factory(context, analytics)
        }

        @JvmStatic
        fun newInstance(context: Context, analytics: AnalyticsTracker): CowAnalytics {
            return CowAnalytics(context, analytics)
        }
    }

    /**
     * Only the providers are stored, and they are resolved later in get().
     */
    init {
        this.context = context
        this.analytics = analytics
    }

    /**
     * Every call constructs a separate CowAnalytics, so its timestamps are not shared with earlier
     * instances.
     */
    override fun get(): CowAnalytics {
        return newInstance(context.get(), analytics.get())
    }
}
