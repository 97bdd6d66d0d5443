package analytics3

import analytics.AnalyticScreens
import analytics.AppsFlyerWebEvent

/**
 * Responsible for tracking the common type of analytics which take
 * analytics keys as parameter. Examples which are covered by
 * [AnalyticsTracker] are:
 *
 * - Track events
 * - Track visited screens
 * - Set properties
 */
interface AnalyticsTracker {
    /**
     * Screen keys are restricted to AnalyticScreens; events, properties and cities take plain
     * strings.
     */
    fun trackScreen(screenKey: AnalyticScreens)
    fun setProperty(name: String, value: String)
    /**
     * Parameters may be omitted and default to null.
     */
    fun trackAction(analyticsKey: String, parameters: Map<String, Any>? = null)
    fun trackAppsFlyerEvent(event: AppsFlyerWebEvent)
    fun trackCity(cityName: String, trackingKey: String)

    fun isTrackingOptedOut(): Boolean
}
