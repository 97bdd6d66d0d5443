/*
 * Starts the application with a fake Android key store and checks that the vehicle SDK ends up
 * initialized and pointed at the local backend's URL.
 */
package trip.garrario.bmw.velbetia

import app.injection2.ComponentHolder
import application.startApplication
import de.sysalio.odm.techonlysdk.FakeAndroidKeyStore
import de.sysalio.odm.techonlysdk.VelbeTia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VelbeTiaStartTest {

    @Test
    fun theStartInitializesTheVehicleSdkWithTheEnvironmentsBackend() {
        // Installed before the start, because the SDK's start needs a key store.
        FakeAndroidKeyStore.install()

        startApplication()

        // blockingGet waits for the initialization result, so the static checks after it see the
        // finished start.
        assertTrue(ComponentHolder.root.applicationBindings.velbeTiaInitializedStatusRepository.observeInitialized().blockingGet())
        assertTrue(VelbeTia.isInitialized())
        assertEquals("http://127.0.0.1:8090/velbetia/", VelbeTia.getCurrentStaticConfig().apiUrl.toString())
    }
}
