package trip.garrario

import app.config.AnalyticsTracker
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class GarraRioStageTrackerFactory(private val analytics: Provider3<AnalyticsTracker>) :
    Factory2<GarraRioStageTracker> {

    /**
     * Builds a new tracker on every call, which resets the once-only PIN flag, so callers needing
     * single reporting must reuse one instance.
     */
    override fun get(): GarraRioStageTracker =
        newInstance(analytics.get())

    companion object {

        @JvmStatic
        fun create(analytics: Provider3<AnalyticsTracker>): GarraRioStageTrackerFactory =
            GarraRioStageTrackerFactory(analytics)

        fun newInstance(analytics: AnalyticsTracker): GarraRioStageTracker =
            GarraRioStageTracker(analytics)
    }
}
