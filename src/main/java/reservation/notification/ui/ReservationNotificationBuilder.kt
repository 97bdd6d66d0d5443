/*
 * Builds an ongoing Android notification for one reserved vehicle, where the title, icon, channel
 * and alert behaviour depend on the NotificationType. Each part is a lazy property computed at
 * most once from the constructor arguments. Reading notification triggers lazyNotification, which
 * pulls in title, subtitle and largeIcon, so the context must still be usable at that moment.
 * createIntent is called once with the vehicle to build the tap target.
 */
package reservation.notification.ui

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.Settings
import app.info.display.AddressFormatter
import communication.notifications.NotificationBuilder
import feature.notifications.R
import model.Vehicle
import reservation.model.SpecialReservation
import reservation.model.ReservedVehicle
import reservation.notification.data.NotificationType

class ReservationNotificationBuilder constructor(
    private val context: Context,
    private val reservedVehicle: ReservedVehicle,
    private val notificationType: NotificationType,
    private val createIntent: (Vehicle) -> Intent
) {

    private val vehicle: Vehicle by lazy {
        reservedVehicle.vehicle
    }

    /**
     * Yields the type-specific heading followed by the time left; for example, with 12 remaining
     * minutes and no overnight hours it becomes "<heading> 12 <minutes unit>".
     */
    private val title: String by lazy {
        val reservationText = if (notificationType == NotificationType.NORMAL) {
            R.string.reservation_notification_title
        } else {
            R.string.reservation_notification_warning_title
        }
            .let { context.getString(it) }

        val minutesUnit = context.getString(R.string.minutes)

        val reservation = reservedVehicle.reservation
        // When elapsedRolloverTime is non-null it takes precedence over remainingMinutes.
        val value = (reservation.elapsedRolloverTime ?: reservation.remainingMinutes)
        val remainingReservationTimeText = reservation.specialReservation
            .let {
                // Overnight reservations with hours left show hours and minutes: 3 hours and 20
                // minutes gives "<hours text for 3> 20 <minutes unit>". With zero hours left they
                // fall back to the plain value.
                if (it is SpecialReservation.Overnight && it.remainingHoursOvernight > 0) {
                    // The lambda ignores value, so this branch formats only the overnight hours
                    // and minutes.
                    val remainingHours = value.let { _ ->
                        context.getString(
                            R.string.hours,
                            "${it.remainingHoursOvernight}"
                        )
                    }
                    "$remainingHours ${it.remainingMinutesOvernight} $minutesUnit"
                } else {
                    "$value $minutesUnit"
                }
            }

        "$reservationText $remainingReservationTimeText"
    }

    /**
     * The number plate alone, or the plate plus a second line holding the first part of the
     * address when the address is non-empty.
     */
    private val subtitle: String by lazy {
        vehicle
            .let {
                if (it.address.isEmpty()) {
                    it.numberPlate
                } else {
                    "${it.numberPlate}\n${AddressFormatter.extractFirstPart(it.address)}"
                }
            }
    }

    /**
     * Nullable because BitmapFactory.decodeResource returns null when the resource cannot be
     * decoded.
     */
    private val largeIcon: Bitmap? by lazy {
        if (notificationType == NotificationType.NORMAL) {
            R.drawable.reservation_notification_icon
        } else {
            R.drawable.reservation_notification_warning_icon
        }
            .let { BitmapFactory.decodeResource(context.resources, it) }
    }

    private val lazyNotification: Notification by lazy {
        // Only WARNING_WITH_SOUND goes to the WARNINGS channel; NORMAL and WARNING share
        // RESERVATION.
        val channelId = if (notificationType == NotificationType.WARNING_WITH_SOUND) {
            "WARNINGS"
        } else {
            "RESERVATION"
        }

        NotificationBuilder(
            context,
            channelId,
            title = title,
            message = subtitle,
            intent = createIntent(vehicle),
            requestCode = 3
        )
            .also {
                it.setLargeIcon(largeIcon)
                it.setCategory(Notification.CATEGORY_ALARM)
                it.setPriority(Notification.PRIORITY_DEFAULT)
                it.setVisibility(1)
                it.setWhen(0)
                // Ongoing and not auto-cancelled, so neither a swipe nor a tap removes it; removal
                // is left to whoever hides it.
                it.setOngoing(true)
                // Lets each re-post under the same notification id alert again rather than update
                // silently.
                it.setOnlyAlertOnce(false)
                it.setAutoCancel(false)
                // Only the sound variant alerts; the others are silenced explicitly
                if (notificationType == NotificationType.WARNING_WITH_SOUND) {
                    it.setDefaults(7)
                    it.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                } else {
                    it.setVibrate(longArrayOf())
                    it.setLights(0, 0, 0)
                }
            }
            .build()
    }

    /**
     * Returns the cached instance, so repeated reads give the same Notification.
     */
    val notification: Notification
        get() = lazyNotification

    companion object
}
