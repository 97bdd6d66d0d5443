package analytics

import application.startApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsStartTest {

    @Test
    fun withTheUsersConsentTheStartEnablesAnalytics() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.prironia", 0).edit()
            .putString("ENABLED_SERVICES", """{"enabledServices":["GoogleAnalytics"]}""").commit()

        startApplication()

        assertEquals(ConsentStatus.GRANTED, FirebaseAnalytics.getInstance().consent[ConsentType.ANALYTICS_STORAGE])
    }
}
