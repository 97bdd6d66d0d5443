/*
 * Asks the router that AppModule provides for the Onboarding destination's intent and starts
 * LoginRegisterationOnBoardingActivity with it. Clicking the new-registration card must start
 * RegistrationWebviewActivity for a result. Feeding RESULT_OK back for that request must then make
 * the onboarding finish.
 */
package onboarding.ui

import android.app.Activity
import android.os.Looper
import app.di3.AppModule
import app.injection2.ComponentHolder
import authentication.ui.RegistrationWebviewActivity
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The login and registration onboarding, opened through the router's Onboarding destination. */
@RunWith(RobolectricTestRunner::class)
class LoginRegisterationOnBoardingActivityTest {

    @Test
    fun `the registration card opens the registration, and a completed one closes the onboarding`() {
        val application = RuntimeEnvironment.getApplication()
        val router = AppModule(application).provideFlowController(application, ComponentHolder.root.appIdentifiers)
        val intent = router.createIntent(Router.Destination.Onboarding)

        val screen = Robolectric.buildActivity(LoginRegisterationOnBoardingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        screen.findViewById<android.view.View>(feature.misc.R.id.cardNewRegistration)!!.performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(RegistrationWebviewActivity::class.java.name, started.intent.component?.className)

        // receiveResult matches the result to the pending request by its intent, so the started
        // intent is passed back; no data intent comes with the OK result.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(screen.isFinishing)
    }
}
