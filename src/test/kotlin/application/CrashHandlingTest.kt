/*
 * Checks that the crash handler installed by startApplication records a native renderer crash in
 * preferences and then passes the same throwable on to the handler that was the default before it.
 * The test installs that earlier handler itself, so it has to be set before startApplication.
 */
package application

import app.injection2.ComponentHolder
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CrashHandlingTest {

    @Test
    fun aRendererCrashIsRecordedThenPassedToThePlatformHandler() {
        var platformReceived: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, throwable -> platformReceived = throwable }
        startApplication()
        val crash = UnsatisfiedLinkError("dlopen failed: library \"libgmm-jni.so\" not found")

        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)

        assertTrue(ComponentHolder.root.applicationBindings.preferences.getBoolean("latest_renderer_has_crashed", false))
        assertSame(crash, platformReceived)
    }
}
