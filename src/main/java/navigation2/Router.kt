/*
 * Router declares how a navigation target becomes something Android can launch: an Intent, a
 * PendingIntent, an activity PendingIntent or a TaskStackBuilder. Each method takes one
 * Destination, so a caller picks the target first and then the form it needs. Destination is
 * sealed, so a when over it in an implementation can be exhaustive without an else branch. Adding
 * a subtype makes each such when handle it.
 */
package navigation2

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import cow.rental.PreauthorizationFlowResult
import model.InputVehicle
import provider.gasStation.data.GasStationDto
import radar.push.RadarHit
import trip.model.TordaVan

interface Router {
    fun createTaskStackBuilder(target: Destination): TaskStackBuilder

    fun createPendingIntent(target: Destination): PendingIntent

    fun createActivityPendingIntent(target: Destination): PendingIntent

    fun createIntent(target: Destination): Intent

    sealed interface Destination {
        /**
         * Objects carry no arguments and exist once, so a when can match them with == or is.
         */
        object Back : Destination
        object Close : Destination
        /**
         * clearTop defaults to true, so Main() equals Main(true) but not Main(false), since data
         * classes compare by their fields.
         */
        data class Main(val clearTop: Boolean = true) : Destination
        object Welcome : Destination
        object Onboarding : Destination
        object Login : Destination
        object Logout : Destination

        object Home : Destination
        object Rentals : Destination
        object Wallet : Destination
        object Settings : Destination

        data class GarraRio(
            val tordaVan: TordaVan,
            val veltaVikResult: PreauthorizationFlowResult
        ) : Destination

        data class SelectGasStation(
            val id: String
        ) : Destination

        data class ChromeTab(
            val url: String
        ) : Destination

        data class Preauth(
            val url: String,
        ) : Destination

        data class PreAuth3DSecure(
            val url: String,
        ) : Destination

        /**
         * url is nullable, so Loyalty(null) is a valid target and whatever reads it must cope with
         * a missing url.
         */
        data class Loyalty(
            val url: String?,
        ) : Destination

        data class TripDetails(val tripUuid: String) : Destination

        data class DigitalPaymentSuccess(
            val transactionId: String,
            val provider: GasStationDto.WelroNiaType
        ) : Destination

        data class WelroNiaFailed(
            val timeoutFailure: Boolean
        ) : Destination

        /**
         * newOrClearTask defaults to false, so Payments() and Payments(false) are equal values.
         */
        data class Payments(
            val newOrClearTask: Boolean = false
        ) : Destination

        /**
         * analyticsEventKey defaults to null, so Trips() is valid without any key.
         */
        data class Trips(
            val analyticsEventKey: String? = null
        ) : Destination

        /**
         * Both parameters are optional, so LorleVio() alone is a valid target.
         */
        data class LorleVio(
            val newOrClearTask: Boolean = false,
            val analyticsEventKey: String? = null
        ) : Destination

        /**
         * clearTop has no default here, unlike Main, so each caller must state it.
         */
        data class ShowInputVehicle(
            val vehicle: InputVehicle,
            val clearTop: Boolean
        ) : Destination

        data class ReservationRequest(
            val radarHit: RadarHit,
        ) : Destination

        data class DynamicDispatch(val screenId: String) : Destination

        object Support : Destination

        object Referral : Destination

        // the screens that communication.notifications.NotificationUtil's notifications open
        object Warning : Destination
        object Alert : Destination
        object Trouble : Destination
        object AccountEvent : Destination
        object CreditCardWarning : Destination
        object RequestLogs : Destination
        object FileOpen : Destination
        // main screen: the navigation overlay that its delegate opens over the map
        object NavOverlay : Destination
        // the update screens, which the main screen opens (the update supervisor's, when COW asks for an update)
        object UpdateApp : Destination
    }
}
