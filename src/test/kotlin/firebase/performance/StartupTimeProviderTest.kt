/*
 * Checks, through Robolectric's captured log, that setting up StartupTimeProvider and then fully
 * starting one activity logs exactly one cold start finished message.
 */
package firebase.performance

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The process's content provider starts the cold start's trace; the first resumed screen ends it. */
@RunWith(RobolectricTestRunner::class)
class StartupTimeProviderTest {

    @Test
    fun `the first resumed activity ends the cold start begun by the provider`() {
        // The provider is set up before any activity, so the start of the trace comes first.
        Robolectric.setupContentProvider(StartupTimeProvider::class.java)

        Robolectric.buildActivity(Activity::class.java).setup()

        // Messages are matched by their prefix, so the elapsed time written after it doesn't
        // matter.
        val finished = ShadowLog.getLogsForTag("StartupTimeProvider").filter { it.msg.startsWith("Cold start finished after") }
        assertEquals(1, finished.size)
    }
}
