package trip.garrario.bmw.service

import android.content.Intent
import android.os.Looper
import app.injection2.ComponentHolder
import cow.communication.events.fromServer.CommunicationChannel
import de.sysalio.odm.techonlysdk.components.actions.FlashLightsAction
import di.component.DaggerApplicationComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import application.startApplication
import de.sysalio.odm.techonlysdk.FakeAndroidKeyStore
import io.reactivex.rxjava3.core.Completable
import vehicle.HardwareVersion
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BmwSdkServiceTest {

    @Test
    fun `a submitted command starts the service, which runs in the foreground and clears the queue when it is stopped`() {
        // The vehicle SDK starts (as on a device, with a key store), so its provisioning clears the
        // queue once at the start: the command comes after that clear.
        FakeAndroidKeyStore.install()
        startApplication()
        val context = RuntimeEnvironment.getApplication()
        val root = ComponentHolder.root as DaggerApplicationComponent
        root.applicationBindings.startupExecutor.submit {}.get()
        root.applicationBindings.velbeTiaInitializedStatusRepository.observeInitialized().blockingGet()
        Completable.fromAction {}.subscribeOn(root.bmwSdkPermissionScheduling.scheduler).blockingAwait()
        val queue = root.bmwSdkCommandsQueue
        val request = VehicleRequestFactory(context).createVinActionRequest(
            "WBA00000000000001", HardwareVersion.HW42, null, setOf(FlashLightsAction.get()), 1000, CommunicationChannel.BLE,
        )
        val results = queue.observeToken(queue.submit(request)).test()
        val intent = awaitStartedService()
        assertEquals(BmwSdkService::class.java.name, intent.component!!.className)
        assertTrue(context.packageManager.queryIntentServices(intent, 0).isNotEmpty())

        // The service is injected by the root component; the command waits for the vehicle's SDK,
        // which no rental has set, so the service stays in the foreground.
        val controller = Robolectric.buildService(BmwSdkService::class.java, intent).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(11, shadowOf(controller.get()).lastForegroundNotificationId)
        assertFalse(shadowOf(controller.get()).isStoppedBySelf)

        // Stopped while the command waits, the service clears the queue: the command's results end.
        controller.destroy()
        assertTrue(results.await(5, TimeUnit.SECONDS))
        results.assertNoValues().assertComplete()
    }

    private fun awaitStartedService(): Intent {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        repeat(500) {
            application.nextStartedService?.let { return it }
            Thread.sleep(10)
        }
        error("no service was started")
    }
}
