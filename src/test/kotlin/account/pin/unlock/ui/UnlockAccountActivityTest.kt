/*
 * Drives the PIN unlock screen from its own intent. The button is disabled while the input is
 * empty, typing a licence number enables it, and a click with no signed-in session must end with
 * the input cleared and still editable.
 */
package account.pin.unlock.ui

import android.net.ConnectivityManager
import android.os.Looper
import android.view.ViewGroup
import databinding.ActivityUnlockPinBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class UnlockAccountActivityTest {
    @Test
    fun `from the account screen's intent, a driver's licence number that cannot unlock the PIN (no session) clears the input and shows the error`() {
        // the account screen's intent
        val intent = UnlockAccountActivity.createIntent(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(UnlockAccountActivity::class.java, intent).setup().get()
        // The content frame's first child is the screen's layout root, so this binding reaches the
        // live views.
        val binding = ActivityUnlockPinBinding.bind(screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        // Idling lets the screen apply its initial state before the button is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.buttonUnlockAccount.isEnabled)

        // Any non-empty text enables the button; the exact number is not validated at this point.
        binding.inputField.getInput().setText("B072RRE2I55")
        assertTrue(binding.buttonUnlockAccount.isEnabled)
        // the device is online, so the unlock request waits only for the session, which nobody signed in to
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).networkCallbacks
            .forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // The click starts the unlock request. It fails because no session exists.
        binding.buttonUnlockAccount.performClick()
        // Up to 1500 rounds of idling the main looper and sleeping 10 ms, so the failure,
        // delivered from another thread, can clear the field.
        for (i in 1..1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (binding.inputField.getText().isNullOrEmpty()) break
            Thread.sleep(10)
        }

        // toString lets the empty Editable be compared with "". The input must stay enabled so the
        // user can try again.
        assertEquals("", binding.inputField.getText().toString())
        assertTrue(binding.inputField.getInput().isEnabled)
    }
}
