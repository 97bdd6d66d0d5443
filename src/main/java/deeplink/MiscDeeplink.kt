/*
 * Maps a set of deeplink keys straight to navigation destinations, some preceded by an analytics
 * event. Each handler is independent, and none checks the account state.
 */
package deeplink

import contact.OpenedBy
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import scopes.Injectable
import navigation2.Navigator2
import navigation2.Navigator2.Destination

@Injectable
class MiscDeeplink(
    private val screenFlow: Navigator2,
    private val analytics: AnalyticsTracker,
) : DeeplinkHandler {

    override fun DeeplinkHandler.Registrar.onCreate() {
        // The two contact keys open the same Contact destination and differ only in the OpenedBy
        // value and the event tracked.
        register(DeeplinkKey.CONTACT_US) {
            analytics.trackEvents(AnalyticsEvent.InboxOpened)
            screenFlow.open(Destination.Contact(OpenedBy.DEEPLINK_CONTACT_US))
        }
        register(DeeplinkKey.CONTACT_FORM) {
            analytics.trackEvents(AnalyticsEvent.HomeOpened)
            screenFlow.open(Destination.Contact(OpenedBy.DEEPLINK_CONTACT_FORM))
        }
        register(DeeplinkKey.FRIEND_REFERRAL) {
            screenFlow.open(Destination.LanvoVex)
        }
        register(DeeplinkKey.LAST_TRIPS) {
            screenFlow.open(Destination.AlnoLia)
        }
        register(DeeplinkKey.PAYMENT) {
            screenFlow.open(Destination.Payment)
        }
        register(DeeplinkKey.LOYALTY) {
            // The full intent data string is passed; with no data the destination receives null.
            val destination = Destination.Loyalty(it.data?.toString())
            screenFlow.open(destination)
        }
        register(DeeplinkKey.PREBOOKING) {
            // Without intent data nothing is opened, unlike the loyalty case above.
            it.data?.let { Destination.Prebooking(it) }?.also(screenFlow::open)
        }
        register(DeeplinkKey.VEHICLE_LIST) {
            analytics.trackEvents(AnalyticsEvent.NotificationOpened)
            screenFlow.open(Destination.VehicleList)
        }
        register(DeeplinkKey.SUBSCRIBE) {
            screenFlow.open(Destination.Subscribe)
        }
        // Only records an event; no screen is opened.
        register(ACTION_TRACK_VEHICLE_SECURED_PUSH_CLICKED) {
            analytics.trackEvents(AnalyticsEvent.WelcomeDismissed)
        }
    }

    companion object {
        private const val ACTION_TRACK_VEHICLE_SECURED_PUSH_CLICKED =
            "ACTION_TRACK_VEHICLE_SECURED_PUSH_CLICKED"
    }
}
