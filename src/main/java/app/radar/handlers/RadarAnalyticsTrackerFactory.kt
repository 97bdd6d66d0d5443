/*
 * Builds RadarAnalyticsTracker for dependency injection. The identifier provider is handed over
 * wrapped in a Lazy, while the analytics tracker is resolved at once.
 */
package app.radar.handlers

import dagger.Lazy
import app.config.AnalyticsTracker
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import javax.inject.Provider
import security.HashedDeviceIdentifierProvider

/** Injection factory for [RadarAnalyticsTracker]; the device identifier is resolved lazily. */
class RadarAnalyticsTrackerFactory(
    private val deviceIdentifierProvider: Provider<HashedDeviceIdentifierProvider>,
    private val analytics: Provider<AnalyticsTracker>,
) : Factory<RadarAnalyticsTracker> {

    /**
     * DoubleCheck.lazy defers fetching the identifier provider until the tracker first needs it,
     * then caches it. Each get still builds a new tracker with a new Lazy.
     */
    override fun get(): RadarAnalyticsTracker =
        newInstance(DoubleCheck.lazy(deviceIdentifierProvider), analytics.get())

    companion object {
        @JvmStatic
        fun create(
            deviceIdentifierProvider: Provider<HashedDeviceIdentifierProvider>,
            analytics: Provider<AnalyticsTracker>,
        ): RadarAnalyticsTrackerFactory = RadarAnalyticsTrackerFactory(deviceIdentifierProvider, analytics)

        // Takes an already lazy identifier, so callers that bypass get must supply their own Lazy.
        fun newInstance(
            deviceIdentifierProvider: Lazy<HashedDeviceIdentifierProvider>,
            analytics: AnalyticsTracker,
        ): RadarAnalyticsTracker = RadarAnalyticsTracker(deviceIdentifierProvider, analytics)
    }
}
