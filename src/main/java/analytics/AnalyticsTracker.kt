/*
 * Contract for recording screen views and named events with optional key/value pairs.
 */
package analytics

interface AnalyticsTracker {
    fun trackScreen(screenName: String, vararg pairs: Pair<String, Any>)
    fun trackEvent(eventName: String, vararg pairs: Pair<String, Any>)
}
