/*
 * Dispatches a RESERVABLE push with no screen started. It checks that exactly one worker job is
 * queued, and that the job's input holds the push, serialized again as a radar message.
 */
package radar.push

import android.os.Looper
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import cloudmessaging.fcm.PushMessageDispatcher
import com.google.firebase.messaging.RemoteMessage
import communication.serialization.internal.moshi
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import push.RadarPushMessage
import push.VehicleFound

/** A radar push that no screen takes reaches the background receiver, which hands it to the radar push worker. */
@RunWith(RobolectricTestRunner::class)
class BackgroundRadarReceiverTest {

    @Test
    fun `the radar's push is handed to the radar push worker`() {
        val application = RuntimeEnvironment.getApplication()
        // The body's fields map in order onto VehicleFound: id, VIN, latitude and longitude,
        // location alias and id, and build series.
        val body = """{"_id":"r1","vin":"WBA0001","latitude":52.52,"longitude":13.4,"locationAlias":"berlin","locationId":7,"buildSeries":"i3"}"""

        PushMessageDispatcher(application).dispatch(RemoteMessage(mapOf("context" to "RESERVABLE", "body" to body)))
        // The broadcast is delivered on the main looper, so the looper is drained before the work
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // The job is tagged with the worker's class name.
        val work = WorkManager.getInstance(application).getWorkInfosByTag(RadarPushWorker::class.java.name).get()
        assertEquals(1, work.size)
        // the work's stored input, read off the main thread as the work database requires
        val workSpecs = WorkManagerImpl.getInstance(application).workDatabase.workSpecDao()
        // The input is read from the stored work spec, because WorkInfo does not carry a job's
        // input.
        val input = Executors.newSingleThreadExecutor().submit<Data> { workSpecs.getWorkSpec(work.single().id.toString())!!.input }.get()
        // The stored string is parsed with the app's shared Moshi instance, so the decoded message
        // is compared, not its JSON text.
        val handedOn = moshi.value.adapter(RadarPushMessage::class.java)
            .fromJson(input.getString("${application.packageName}.EXTRA_CM_RADAR_MESSAGE_SERIALIZED")!!)
        assertEquals(VehicleFound("r1", "WBA0001", 52.52, 13.4, "berlin", 7, "i3"), handedOn)
    }
}
