/*
 * Takes a RadarHit from a broadcast, turns it into JSON with Moshi and queues ReservationWorker
 * with that JSON as input. createIntent and onReceive use the same extra key, and the worker data
 * uses it too.
 */
package reservation.reserve

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.workDataOf
import communication.serialization.internal.moshi
import radar.push.RadarHit
import reservation.reserve.workManagerService.ReservationWorker

class ReservationRequestReceiver : BroadcastReceiver() {

    companion object {
        fun createIntent(context: Context, radarHit: RadarHit): Intent =
            Intent(context, ReservationRequestReceiver::class.java)
                .putExtra("workManagerVehicleRequest", radarHit)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The typed getter is only used on newer API levels
        val vehicleRequest = if (Build.VERSION.SDK_INT > 33) {
            intent.getParcelableExtra("workManagerVehicleRequest", RadarHit::class.java)
        } else {
            intent.getParcelableExtra<RadarHit>("workManagerVehicleRequest")
        }
        // WorkManager Data holds primitives and strings, not Parcelables, so the hit is sent as a
        // JSON string.
        val serializedVehicleRequest = moshi.value.adapter(RadarHit::class.java).toJson(vehicleRequest)

        val inputData = workDataOf(
            "workManagerVehicleRequest" to serializedVehicleRequest
        )
        ReservationWorker.enqueue(inputData, context)
    }
}
