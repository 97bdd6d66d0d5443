/*
 * Runs on a plain Application. It records consent for the "GoogleAnalytics" service, starts the
 * app with the shared helper, and checks that FirebaseAnalytics reports analytics storage as
 * granted. The consent is given before the start, and that order is the case under test.
 */
package analytics

import application.giveConsent
import application.startApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsStartTest {

    @Test
    fun withTheUsersConsentTheStartEnablesAnalytics() {
        giveConsent("GoogleAnalytics")

        startApplication()

        assertEquals(ConsentStatus.GRANTED, FirebaseAnalytics.getInstance().consent[ConsentType.ANALYTICS_STORAGE])
    }
}
