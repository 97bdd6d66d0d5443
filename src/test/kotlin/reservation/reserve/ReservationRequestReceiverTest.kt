/*
 * Follows the radar notification's reserve action from its intent to the input stored with the
 * enqueued work. The intent for the ReservationRequest destination comes from the application's
 * flow intents. It is broadcast, and the main looper is drained so that the receiver runs. The
 * single work tagged with the worker's class name is then read back from WorkManager's own
 * database, and its JSON under "workManagerVehicleRequest" must decode to an equal radar hit.
 */
package reservation.reserve

import android.os.Looper
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.injection2.ComponentHolder
import communication.serialization.internal.moshi
import java.util.concurrent.Executors
import model.InputVehicle
import model.Origin
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import radar.push.RadarHit
import reservation.reserve.workManagerService.ReservationWorker

/** The radar notification's reserve action: its broadcast enqueues the reservation of the hit. */
@RunWith(RobolectricTestRunner::class)
class ReservationRequestReceiverTest {

    @Test
    fun `the reserve action's broadcast hands the radar hit to the reservation worker`() {
        val application = RuntimeEnvironment.getApplication()
        // The decoded copy is compared with this hit, so every field that takes part in its
        // equality must survive the JSON round trip.
        val hit = RadarHit(InputVehicle("WBA0001", 52.52, 13.40, Origin.RADAR), "Alexanderplatz 1", "home", 7)
        // the intent the radar notification's reserve action broadcasts
        val reserve = ComponentHolder.root.applicationBindings.flowIntents.createIntent(Router.Destination.ReservationRequest(hit))

        application.sendBroadcast(reserve)
        // Draining the main looper delivers the broadcast, so the receiver has enqueued its work
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle()

        val work = WorkManager.getInstance(application).getWorkInfosByTag(ReservationWorker::class.java.name).get()
        assertEquals(1, work.size)
        // the work's stored input, read off the main thread as the work database requires
        val workSpecs = WorkManagerImpl.getInstance(application).workDatabase.workSpecDao()
        // get() blocks until the executor's read returns, and the !! fails the test if the work
        // has no stored spec.
        val input = Executors.newSingleThreadExecutor().submit<Data> { workSpecs.getWorkSpec(work.single().id.toString())!!.input }.get()
        // moshi is read through .value, and the key must match the one the receiver writes the hit
        // under.
        val handedOn = moshi.value.adapter(RadarHit::class.java).fromJson(input.getString("workManagerVehicleRequest")!!)
        assertEquals(hit, handedOn)
    }
}
