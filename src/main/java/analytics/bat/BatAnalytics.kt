/*
 * Implements AnalyticsTracker on top of BatClient and keeps no state beyond the injected client.
 * Generic events and screen views have each parameter value turned into a string with toString,
 * collected into a map and sent through trackCopy. The customer, attribute and location helpers
 * pass their arguments to their matching BatClient calls.
 */
package analytics.bat

import analytics.AnalyticsTracker
import com.google.android.gms.maps.model.LatLng
import javax.inject.Singleton

@Singleton
class BatAnalytics(
    private val batClient: BatClient
) : AnalyticsTracker {


    private fun trackEvent(name: String, params: Map<String, String>) {
        batClient.trackCopy(name, params)
    }

    override fun trackEvent(eventName: String, vararg pairs: Pair<String, Any>) {
        // toMap keeps the last value for a repeated key, so ("a" to 1, "a" to 2) gives {"a": "2"}.
        val serializedParams: Map<String, String> =
            pairs.map { it.first to it.second.toString() }.toMap()
        trackEvent(eventName, serializedParams)
    }

    override fun trackScreen(screenName: String, vararg pairs: Pair<String, Any>) {
        // screen_name is placed first, so a pair in pairs also keyed "screen_name" overrides it,
        // because toMap keeps the last value.
        this.trackEvent("screen_view", listOf("screen_name" to screenName, *pairs)
            .map { it.first to it.second.toString() }.toMap())
    }

    fun logEventForCustomer(eventName: String, customerUUID: String, deviceUuid: String) {
        batClient.trackForCustomer(eventName, customerUUID, deviceUuid)
    }

    fun logEventWithAttributes(eventName: String, attributes: Map<String, String>) {
        batClient.trackDrunkDriving(eventName, attributes)
    }

    fun logLocationEvent(
        eventName: String, coordinates: LatLng?, locationId: Int?,
        vararg attributes: Pair<String, Any>
    ) {
        // Values are stringified with toString, and a repeated key keeps only its last value.
        val serializedEventAttributes = attributes
            .map { it.first to it.second.toString() }
            .toMap()

        batClient.trackForLocation(
            eventName, coordinates, locationId,
            attributes = serializedEventAttributes
        )
    }
}
