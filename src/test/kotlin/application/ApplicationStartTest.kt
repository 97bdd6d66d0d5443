package application

import android.util.Log
import androidx.work.WorkManager
import app.injection2.ComponentHolder
import com.google.firebase.analytics.FirebaseAnalytics
import map.CrashReportingHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {

    @Test
    fun theManifestsApplicationStartsTheProgram() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is Application)

        val component = ComponentHolder.root
        val dependencies = component.applicationBindings
        assertNotNull(dependencies.flowIntents)
        assertEquals("com.example.mobility", component.appIdentifiers.APPLICATION_ID)
        assertEquals(1, dependencies.preferences.getInt("APP_OPENINGS", 0))
        assertEquals(Log.INFO, WorkManager.getInstance(app).configuration.minimumLoggingLevel)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashReportingHandler)
        // No consent was given: analytics stays as it was.
        assertNull(FirebaseAnalytics.getInstance().consent[FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE])
    }
}
