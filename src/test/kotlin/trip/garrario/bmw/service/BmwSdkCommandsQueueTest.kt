package trip.garrario.bmw.service

import android.os.Handler
import android.os.Looper
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import trip.garrario.bmw.SendDestinationResult

/** The vehicle SDK's command queue, run on the main looper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BmwSdkCommandsQueueTest {

    private fun command(name: String) = object : SdkCommandConfig {
        override val actions = emptySet<VehicleAction>()
        override val timeoutMillis = 1000
        override val errorMessage = name
        override val errorTitle = name
    }

    @Test
    fun `a cleared command's late success leaves the next command to run and end`() {
        val queue = BmwSdkCommandsQueue(RuntimeEnvironment.getApplication(), Handler(Looper.getMainLooper()), Schedulers.trampoline())
        queue.submit(command("first"))
        shadowOf(Looper.getMainLooper()).idle()
        val first = queue.observeQueueFlush().test().values().single()

        // The queue is cleared while the first command runs, and a second one is submitted.
        queue.clearQueue()
        shadowOf(Looper.getMainLooper()).idle()
        val secondResults = queue.observeToken(queue.submit(command("second"))).test()
        shadowOf(Looper.getMainLooper()).idle()
        val flush = queue.observeQueueFlush().test()
        first.onStateChange(SendDestinationResult.Success)

        // The second command is still the one to run, and its success ends it.
        val second = flush.values().single()
        assertEquals("second", second.config.errorTitle)
        second.onStateChange(SendDestinationResult.Success)
        secondResults.assertComplete()
    }
}
