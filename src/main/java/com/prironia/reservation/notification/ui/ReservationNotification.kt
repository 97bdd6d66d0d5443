/*
 * Builds and posts, or cancels, the one reservation notification for a reserved vehicle.
 * Launcher.show makes a throwaway instance and calls postNotification. Reading the lazy
 * notification then pulls in the lazy title, subtitle, icon and tap intent. NotificationType picks
 * the text and icon (NORMAL versus the warning types) and the channel (WARNING_WITH_SOUND versus
 * the rest). One fixed ID ties every post to cancel.
 */
package com.prironia.reservation.notification.ui

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.Settings
import sysalio.velbetia.sdk.formatting.AddressFormatter
import sysalio.velbetia.sdk.notificationbuilder.BaseNotificationBuilder
import sysalio.velbetia.sdk.notificationmanager.NotificationManagers
import com.prironia.R
import com.prironia.activity.MainActivity
import com.prironia.model.InputVehicle
import com.prironia.model.Vehicle
import com.prironia.reservation.model.Reservation
import com.prironia.reservation.model.ReservedVehicle
import com.prironia.reservation.notification.data.NotificationType
import com.prironia.reservation.notification.data.NotificationType.NORMAL
import com.prironia.reservation.notification.data.NotificationType.WARNING_WITH_SOUND

/**
 * Reusing one ID makes each post replace the last one and lets cancel remove it without a handle.
 */
private const val RESERVATION_NOTIFICATION_ID = 3

class ReservationNotification private constructor(
        private val context: Context,
        private val reservedVehicle: ReservedVehicle,
        private val notificationType: NotificationType) {

    private fun postNotification() {
        NotificationManagers.from(context).notify(RESERVATION_NOTIFICATION_ID, notification)
    }

    private val vehicle: Vehicle by lazy {
        reservedVehicle.vehicle
    }

    /**
     * Both warning types get the driver title. For example, NORMAL with 12 minutes left gives the
     * reservation title, then "12", then the minutes abbreviation.
     */
    private val title: String by lazy {
        val titleRes = if (notificationType == NORMAL) {
            R.string.reservation_notification_contentTitle
        } else {
            R.string.new_driver_notification_contentTitle
        }

        val title = context.getString(titleRes)
        val minutesAbbreviation = context.getString(R.string.global_min)

        val remainingMinutes = reservedVehicle.reservation.remainingMinutes
        val specialReservation = reservedVehicle.reservation.specialReservation

        // The overnight text is used only when at least one hour remains. For example, 2 h 15 min
        // gives the overnight string for "2", then "15" and the abbreviation. Zero hours falls
        // back to remainingMinutes.
        val subTitle = if (specialReservation is Reservation.SpecialReservation.Overnight && specialReservation.remainingHoursOvernight > 0) {
            context.getString(R.string.reservation_notification_contentTitle_time_overnight, specialReservation.remainingHoursOvernight.toString()) + " "  + specialReservation.remainingMinutesOvernight + " " + minutesAbbreviation
        } else {
            remainingMinutes.toString() + " " + minutesAbbreviation
        }

        "$title $subTitle"
    }

    private val subtitle: String by lazy {
        // Shows the plate alone for an empty address, or else the plate with the formatted address
        // on a second line.
        if (vehicle.address.isEmpty()) {
            vehicle.numberPlate
        } else {
            vehicle.numberPlate + "\n" + AddressFormatter.format(vehicle.address)
        }
    }

    private val largeIcon: Bitmap by lazy {
        val largeIconRes = if (notificationType == NORMAL) {
            R.drawable.reservation_notification
        } else {
            R.drawable.driver_notification
        }
        BitmapFactory.decodeResource(context.resources, largeIconRes)
    }

    /**
     * Tapping opens MainActivity on this vehicle and clears activities above an existing instance
     * instead of stacking another.
     */
    private val intent: Intent by lazy {
        MainActivity.showVehicle(context, InputVehicle.fromReservationVehicle(vehicle))
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    private val notification: Notification by lazy {
        // Plain WARNING stays on the RESERVATION channel and takes the else branch below.
        val channelId = if (notificationType == WARNING_WITH_SOUND) "WARNINGS" else "RESERVATION"
        BaseNotificationBuilder(context, channelId, title = title, text = subtitle, intent = intent, requestCode = 3)
                .apply {
                    q(largeIcon)
                    g("alarm")
                    w(0)
                    E(1)
                    F(0L)
                    u(true)
                    v(false)
                    f(false)
                    if (notificationType == WARNING_WITH_SOUND) {
                        m(7)
                        A(Settings.System.DEFAULT_NOTIFICATION_URI)
                    } else {
                        D(LongArray(0))
                        r(0, 0, 0)
                    }
                }.b()
    }

    companion object Launcher {
        /**
         * Each call builds a fresh instance, so the lazy values come from the reservation passed
         * in rather than a cached one.
         */
        fun show(context: Context, reservedVehicle: ReservedVehicle, notificationType: NotificationType) {
            ReservationNotification(context, reservedVehicle, notificationType).postNotification()
        }

        fun cancel(context: Context) {
            NotificationManagers.from(context).cancel(RESERVATION_NOTIFICATION_ID)
        }
    }

}
