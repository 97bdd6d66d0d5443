/*
 * Checks PendingGarraRioSupervisor, built through its generated factory with a lifecycle
 * dispatcher, an availability source backed by a relay and a trampoline scheduler. True on the
 * relay shows a dialog over the started screen, and false hides it.
 */
package cow.lifecycle

import activity.HelpActivity
import android_base.ActivityLifecycleDispatcher
import android.os.Looper
import app.vehicle.AvailabilitySource
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PendingGarraRioSupervisorTest {

    @Test
    fun `a started screen is blocked while a rental start is pending and released when it ends`() {
        // Starts false, so no dialog shows when the screen starts.
        val pending = BehaviorRelay.createDefault(false)
        val dispatcher = ActivityLifecycleDispatcher(RuntimeEnvironment.getApplication())
        PendingGarraRioSupervisor_Factory.create(
            { dispatcher },
            { object : AvailabilitySource { override fun isAvailable() = pending } },
            { Schedulers.trampoline() },
        ).get().start()

        Robolectric.buildActivity(HelpActivity::class.java).setup()
        assertTrue(ShadowDialog.getLatestDialog() == null)

        pending.accept(true)
        // Runs the tasks posted to the main looper before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        pending.accept(false)
        shadowOf(Looper.getMainLooper()).idle()
        // The same dialog object is hidden, not replaced.
        assertFalse(dialog.isShowing)
    }
}
