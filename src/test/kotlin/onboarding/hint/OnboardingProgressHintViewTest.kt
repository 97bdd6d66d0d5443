package onboarding.hint

import activity.HelpActivity
import android.os.Looper
import di.component.activityComponent
import onboarding.webview.ui.ReggieOnboardingWebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingProgressHintViewTest {

    @Test
    fun `the onboarding card's button opens the onboarding page`() {
        // A screen of the program, whose activity component the view component needs.
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        activity.activityComponent()
        // Creating the card injects it through the view component; attaching it starts it.
        val card = OnboardingProgressHintView(activity)
        activity.setContentView(card)
        shadowOf(Looper.getMainLooper()).idle()

        card.findViewById<android.view.View>(feature.reggie_onboarding.R.id.completeProfileButton)!!.performClick()
        assertEquals(ReggieOnboardingWebviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
