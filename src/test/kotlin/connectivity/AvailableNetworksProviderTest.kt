/*
 * Checks the network callback the provider registers: the process is bound to Wi-Fi once it
 * becomes available after mobile data, and the binding is dropped when Wi-Fi is lost.
 */
package connectivity

import android.net.ConnectivityManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class AvailableNetworksProviderTest {

    @Test
    fun `when the Wi-Fi the process is bound to drops while mobile data stays, the process is unbound`() {
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // These are the callbacks registered before the provider exists, so the one it adds is the
        // single new entry.
        val others = shadowOf(connectivity).networkCallbacks.toSet()
        AvailableNetworksProvider(context)
        val callback = (shadowOf(connectivity).networkCallbacks - others).single()
        // Two distinct networks told apart by id; the test calls one mobile and the other Wi-Fi.
        val mobile = ShadowNetwork.newInstance(1)
        val wifi = ShadowNetwork.newInstance(2)

        callback.onAvailable(mobile)
        callback.onAvailable(wifi)
        assertEquals(wifi, connectivity.boundNetworkForProcess)

        // Unbound, the traffic takes the default network again instead of the lost one.
        callback.onLost(wifi)
        assertNull(connectivity.boundNetworkForProcess)
    }
}
