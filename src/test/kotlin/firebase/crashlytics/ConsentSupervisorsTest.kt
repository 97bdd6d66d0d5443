/*
 * Checks that a crash reporting consent given after start turns Crashlytics collection on. The
 * switch arrives asynchronously, so the test polls for up to 30 seconds.
 */
package firebase.crashlytics

import application.giveConsent
import android.os.Looper
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsentSupervisorsTest {

    @Test
    fun aConsentGivenAfterTheStartSwitchesCrashReportingOn() {
        // The app started without consents; the user now accepts crash reporting.
        giveConsent("Crashlytics")

        val deadline = System.currentTimeMillis() + 30_000
        // Each round idles the main looper for main thread work and sleeps 20 ms for other
        // threads. It stops as soon as collection is on.
        while (!Firebase.crashlytics.isCrashlyticsCollectionEnabled && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Asserted again after the loop, so running out of time fails the test.
        assertTrue(Firebase.crashlytics.isCrashlyticsCollectionEnabled)
    }
}
