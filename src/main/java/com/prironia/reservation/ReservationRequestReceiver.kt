/*
 * Turns a broadcast carrying a RadarHit parcelable into scheduled reservation work. The hit is
 * serialized to JSON with the shared Moshi instance and passed as WorkManager input data.
 * createIntent is the matching producer of the parcelable extra.
 */
package com.prironia.reservation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.work.Data
import androidx.work.workDataOf

import com.prironia.communication.serialization.internal.getMoshi
import com.prironia.radar.push.RadarHit
import com.prironia.reservation.workManagerService.ReservationWorker
import com.squareup.moshi.Moshi

class ReservationRequestReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val moshi: Moshi = getMoshi().value
        val radarHitJson: String? = moshi.adapter(RadarHit::class.java)
            .toJson(intent.getParcelableExtra(EXTRA_WORK_MGR_VEHICLE_REQUEST))

        val inputData: Data = workDataOf(EXTRA_WORK_MGR_VEHICLE_REQUEST to radarHitJson)
        ReservationWorker.scheduler.schedule(inputData, context)
    }

    companion object {
        /**
         * The same key names both the intent extra and the work input entry that holds the JSON.
         */
        private const val EXTRA_WORK_MGR_VEHICLE_REQUEST = "workManagerVehicleRequest"

        fun createIntent(context: Context, radarHit: RadarHit) =
            Intent(
                context,
                ReservationRequestReceiver::class.java
            ).putExtra(EXTRA_WORK_MGR_VEHICLE_REQUEST, radarHit)
    }
}
