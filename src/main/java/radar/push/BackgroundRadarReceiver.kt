/*
 * Receives a radar broadcast, takes the RadarPushMessage parcelable out of the intent, encodes it
 * as JSON with Moshi and hands it to RadarPushWorker as work input data. The injector call must
 * run first, because every later step reads the lateinit appIdentifiers for the extra keys.
 */
package radar.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android_base.AppIdentifiers
import androidx.work.workDataOf
import communication.serialization.internal.moshi
import app.injection2.AnvilInjectorHolder
import push.RadarPushMessage
import javax.inject.Singleton

class BackgroundRadarReceiver : BroadcastReceiver() {

    lateinit var appIdentifiers: AppIdentifiers

    override fun onReceive(context: Context, intent: Intent) {
        // injects appIdentifiers into this receiver
        AnvilInjectorHolder.injector(this, BackgroundRadarReceiver::class.java, this, Singleton::class.java)
        // Only releases above TIRAMISU take the typed getParcelableExtra overload; TIRAMISU and
        // lower use the deprecated untyped call.
        val radarPushMessage = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(appIdentifiers.EXTRA_RADAR, RadarPushMessage::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<RadarPushMessage>(appIdentifiers.EXTRA_RADAR)
        }
        // WorkManager Data holds only primitives and strings, not Parcelables, so the message is
        // passed as a JSON string.
        val serializedRadarPushMessage = moshi.value.adapter(RadarPushMessage::class.java).toJson(radarPushMessage)
        val workerData = workDataOf(appIdentifiers.EXTRA_RADAR_SERIALIZED to serializedRadarPushMessage)
        RadarPushWorker.enqueue(workerData, context)
    }
}
