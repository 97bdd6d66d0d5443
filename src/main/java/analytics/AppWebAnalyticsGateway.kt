/*
 * Routes web-originated tracking calls to the native analytics and AppsFlyer trackers. Every
 * collaborator is a dagger Lazy, so each is resolved on first use inside a call rather than at
 * construction. City clicks go to both trackers with the same event name and parameters. Other
 * calls go to only one of them.
 */
package analytics

import analytics.appsflyer.AppsFlyerTracker
import analytics3.AnalyticsTracker
import android.annotation.SuppressLint
import app.consents.ConsentStatusChecker
import firebase.analytics.UserAnalyticsPropertiesSuperVisor
import dagger.Lazy

@SuppressLint("MissingDoc")
internal class AppWebAnalyticsGateway(
    private val analytics: Lazy<Analytics>,
    private val consentsProvider: Lazy<ConsentStatusChecker>,
    private val appsFlayerTracker: Lazy<AppsFlyerTracker>,
    private val analyticsPropertiesSuperVisor: Lazy<UserAnalyticsPropertiesSuperVisor>,
) : AnalyticsTracker {

    /**
     * Both trackers receive the same name and keys, and AppsFlyer is given its own mutable map.
     */
    override fun trackCity(cityName: String, trackingKey: String) {
        appsFlayerTracker.get().track(
            eventName = "click_longterm_carsharing", eventParams = mutableMapOf(
                "user_location_id" to cityName,
                "description" to trackingKey,
            )
        )
        analytics.get().trackActionWithData(
            name = "click_longterm_carsharing",
            data = mapOf(
                "user_location_id" to cityName,
                "description" to trackingKey,
            )
        )
    }

    override fun trackScreen(screenKey: AnalyticScreens) {
        analytics.get().trackScreen(screenKey)
    }

    override fun setProperty(name: String, value: String) {
        analytics.get().setUserProperty(name, value)
    }

    /**
     * User data is emitted before the event is tracked. The trailing lambda passed to track emits
     * a logout, and the AppsFlyer tracker decides when it runs.
     */
    override fun trackAppsFlyerEvent(event: AppsFlyerWebEvent) {
        analyticsPropertiesSuperVisor.get().emitUserData(event.customerUuid, event.email)
        appsFlayerTracker.get().track(event.eventName, event.eventParams) {
            analyticsPropertiesSuperVisor.get().emitLogout()
        }
    }

    /**
     * Null parameters select the plain action call, while an empty map still goes through the
     * with-data call.
     */
    override fun trackAction(analyticsKey: String, parameters: Map<String, Any>?) {
        parameters?.let { analytics.get().trackActionWithData(analyticsKey, parameters) }
            ?: run { analytics.get().trackAction(analyticsKey) }
    }

    override fun isTrackingOptedOut(): Boolean = consentsProvider.get().isAnyConsentDisabled()
}
