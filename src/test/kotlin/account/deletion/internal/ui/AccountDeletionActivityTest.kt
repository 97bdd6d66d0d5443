/*
 * Starts the deletion screen from its own intent, waits for the reasons to settle, and checks that
 * the failure image shows, loading is hidden, the list is empty, and submit stays enabled.
 */
package account.deletion.internal.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import feature.account.databinding.ActivityAccountDeletionBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountDeletionActivityTest {

    @Test
    fun `from the account screen's intent, when the backend gives no deletion reasons the screen shows the failure image and still lets the user submit`() {
        val intent = AccountDeletionActivity.createIntent(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(AccountDeletionActivity::class.java, intent).setup().get()
        // The first child of the content frame is the root of the layout the activity set, so
        // binding it reaches the same views.
        val binding = ActivityAccountDeletionBinding.bind(screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        // Polls up to 1000 times, idling the main looper and sleeping 10 ms each time, so results
        // from other threads get posted and run. The loop stops once the image is visible.
        for (i in 1..1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (binding.accountDeletionImage.visibility == View.VISIBLE) break
            Thread.sleep(10)
        }

        assertEquals(View.VISIBLE, binding.accountDeletionImage.visibility)
        assertEquals(View.GONE, binding.loading.visibility)
        // No reasons arrived, so no rows were added to the list.
        assertEquals(0, binding.reasonsList.childCount)
        assertTrue(binding.submitButton.isEnabled)
    }
}
