/*
 * Routes show-vehicle requests, from the VEHICLE deeplink key or from the app's show-vehicle
 * intent action, through one shared callback. The callback parses an InputVehicle from the intent,
 * stores it in the vehicle location store, unsubscribes from a notification topic for radar
 * vehicles and tracks an analytics event for deeplinked ones. Intents that yield no vehicle are
 * only logged.
 */
package deeplink

import android.content.Intent
import android.os.Build
import androidUtils.LogScope
import android_base.AppIdentifiers
import scopes.Injectable
import dagger.Lazy
import app.logging3.Logger2
import app.config.AnalyticsTracker
import app.config.NotificationRouter
import map.selection.VehicleLocationStore
import model.InputVehicle

@Injectable
class ShowVehicleDeeplink(
    private val analytics: AnalyticsTracker,
    private val pendingVehicleRepository: Lazy<VehicleLocationStore>,
    private val notificationUtil: NotificationRouter,
    private val appIdentifiers: AppIdentifiers,
) : DeeplinkHandler {

    override fun registerHandlers(registrar: DeeplinkHandler.Registrar) {
        // One lambda serves both registrations, so the key and the action follow the same path.
        val showVehicle = { _: DeeplinkContext, intent: Intent ->
            val inputVehicle = parseVehicle(intent)
            if (inputVehicle != null) {
                // The store is resolved through Lazy only when a vehicle actually arrives.
                pendingVehicleRepository.get().setVehicle(inputVehicle)
                if (inputVehicle.isFromRadar) {
                    notificationUtil.unsubscribe(NotificationRouter.NotificationTopic.EmptyTopic::class.java)
                }
                // Both flags are checked independently, so one vehicle can trigger both the
                // unsubscribe and the event.
                if (inputVehicle.isFromDeeplinking) {
                    analytics.trackEvents(
                        AnalyticsTracker.AnalyticsEvent.DeeplinkVehicle(
                            inputVehicle.vin,
                            inputVehicle.locationId,
                        ),
                    )
                }
            } else {
                // An intent that fails isShowVehicleIntent, or yields no vehicle, is logged and
                // otherwise ignored.
                Logger2.error(LogScope.LOGIC, "Received intent does not contain InputVehicle: $intent")
            }
        }
        registrar.registerKey(DeeplinkKey.VEHICLE, showVehicle)
        registrar.registerIntentAction(appIdentifiers.INTENT_ACTION_SHOW_VEHICLE, showVehicle)
    }

    private fun parseVehicle(data: Intent): InputVehicle? {
        // The isShowVehicleIntent gate runs first, so extractVehicle sees only intents it accepts;
        // extractVehicle can still throw if an action passes the gate but matches no branch.
        return if (!InputVehicle.isShowVehicleIntent(data)) {
            null
        } else {
            extractVehicle(data)
        }
    }

    private fun extractVehicle(intent: Intent): InputVehicle? {
        return when (intent.action) {
            // View intents build the vehicle from the data URI; the show-vehicle action reads it
            // from the parcelable extra.
            Intent.ACTION_VIEW -> inputVehicleFromUri(intent.data)
            appIdentifiers.INTENT_ACTION_SHOW_VEHICLE -> {
                // check throws IllegalStateException when the extra is absent; showVehicle does
                // not catch it.
                check(intent.hasExtra("intent_extra_show_vehicle")) { "Intent does not contain InputVehicle" }
                // The typed getParcelableExtra is used only above API 33; API 33 and below take
                // the untyped call.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("intent_extra_show_vehicle", InputVehicle::class.java)
                } else {
                    intent.getParcelableExtra("intent_extra_show_vehicle")
                }
            }
            else -> throw IllegalArgumentException("Intent action is not supported: " + intent.action)
        }
    }
}
