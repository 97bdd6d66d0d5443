/*
 * Submits an action through a fresh dispatch interactor to get the service start intent, and
 * checks that the intent targets Hw43ActionService and resolves to a declared service. It then
 * runs the service with that intent and checks that it went to the foreground and stopped itself.
 */
package trip.hw43.service

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import trip.hw43.ActionsType
import trip.hw43.Hw43ActionsDispatchInteractor

@RunWith(RobolectricTestRunner::class)
class Hw43ActionServiceTest {

    @Test
    fun `a dispatched action starts the service, which runs in the foreground and stops once nothing is left to send`() {
        val context = RuntimeEnvironment.getApplication()
        Hw43ActionsDispatchInteractor(context).submitAndObserve(ActionsType.ReactivateEngine).test()
        // Reading nextStartedService takes the start off the queue; the submit is what produced
        // it.
        val intent = shadowOf(context).nextStartedService
        assertEquals(Hw43ActionService::class.java.name, intent.component!!.className)
        // queryIntentServices returns entries only if the manifest declares the service for this
        // intent.
        assertTrue(context.packageManager.queryIntentServices(intent, 0).isNotEmpty())

        // The service is injected by the root component; the application's dispatch interactor
        // holds no action, so the service reports back and stops itself.
        val service = Robolectric.buildService(Hw43ActionService::class.java, intent).create().startCommand(0, 1).get()
        // Runs the main looper's queued work, where the service reports back and stops.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(11, shadowOf(service).lastForegroundNotificationId)
        // isStoppedBySelf shows that the service ended its own run, not that the test destroyed
        // it.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
