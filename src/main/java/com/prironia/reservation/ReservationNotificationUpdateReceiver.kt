/*
 * Receives a broadcast and, without reading the intent, asks the reservation notification worker's
 * scheduler to schedule work. createIntent builds an explicit intent addressed to this receiver.
 */
package com.prironia.reservation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.prironia.reservation.notification.ui.ReservationNotificationWorker

class ReservationNotificationUpdateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        ReservationNotificationWorker.scheduler.schedule(context)
    }

    companion object {
        fun createIntent(context: Context) =
            Intent(context, ReservationNotificationUpdateReceiver::class.java)
    }
}
