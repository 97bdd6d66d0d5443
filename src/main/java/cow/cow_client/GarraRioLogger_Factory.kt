package cow.cow_client

import dagger.internal.Factory
import javax.inject.Provider
import app.config.AnalyticsTracker

/**
 * Builds a new GarraRioLogger on every get(), so each one keeps its own request history.
 */
class GarraRioLogger_Factory(
    private val analytics: Provider<AnalyticsTracker>,
) : Factory<GarraRioLogger> {
    override fun get(): GarraRioLogger = newInstance(this.analytics.get())

    companion object {
        @JvmStatic
        fun create(analytics: Provider<AnalyticsTracker>): GarraRioLogger_Factory =
            GarraRioLogger_Factory(analytics)

        // Plain constructor call with no null check, unlike the module factories.
        @JvmStatic
        fun newInstance(analytics: AnalyticsTracker): GarraRioLogger = GarraRioLogger(analytics)
    }
}
