/*
 * Supplies GarraRioStageTracker objects for injection. get() resolves the AnalyticsTracker
 * provider and passes it to newInstance, so each call yields a new tracker whose once-only
 * PIN-screen flag starts false.
 */
package trip.garrario

import app.config.AnalyticsTracker
import dagger.internal.Factory
import javax.inject.Provider

class GarraRioStageTrackerFactory(private val analytics: Provider<AnalyticsTracker>) :
    Factory<GarraRioStageTracker> {

    override fun get(): GarraRioStageTracker =
        newInstance(analytics.get())

    companion object {

        @JvmStatic
        fun create(analytics: Provider<AnalyticsTracker>): GarraRioStageTrackerFactory =
            GarraRioStageTrackerFactory(analytics)

        fun newInstance(analytics: AnalyticsTracker): GarraRioStageTracker =
            GarraRioStageTracker(analytics)
    }
}
