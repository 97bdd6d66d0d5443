/*
 * Closed hierarchy of app events: an idle state plus notification events, split into payload-free
 * singletons and data classes carrying what a notification shows. Sealing lets a when expression
 * over these types be exhaustive without an else branch.
 */
package app.notification

import map.panel.OvernightReservationWrapper as ObriVel
import org.threeten.bp.ZonedDateTime

sealed class AppEvent {

    object Idle : AppEvent()

    sealed class NotificationEvent : AppEvent() {

        object Dismissed : NotificationEvent()

        object Cancelled : NotificationEvent()

        object Hidden : NotificationEvent()

        object Loading : NotificationEvent()

        object Empty : NotificationEvent()

        object Failed : NotificationEvent()

        data class AppUpdateAvailable(val versionCode: Int) : NotificationEvent()

        data class LoyaltyProgramNotification(val isMember: Boolean) : NotificationEvent()
        data class ShowOvernightReservation(val overnightWrapper: ObriVel) : NotificationEvent()
        data class ShowPrebookingReservation(val vehicle: model.Vehicle, val expiresAt: ZonedDateTime) : NotificationEvent()
        /**
         * Unlike the other payloads, stationAddress is nullable; equality compares all three
         * fields.
         */
        data class ShowStationPrebookedReservation(val stationAddress: String?, val expiresAt: ZonedDateTime, val vehicle: model.Vehicle) : NotificationEvent()
    }
}
