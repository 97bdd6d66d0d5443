/*
 * Opens the menu with the intent that the web flow navigator creates for PlainDestinationP, clicks
 * the legal entry and then the login button, and checks after each click which activity the menu
 * started.
 */
package menu.main.ui

import app.injection2.ComponentHolder
import com.example.mobility.R
import flow.WebFlowNavigator
import menu.legal.ui.LegalMenuActivity
import navigation2.Navigator2.Destination
import onboarding.ui.LoginRegisterationOnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import webview.CustomTabLauncher

/** The menu, opened with the intent of the map's user menu button (Navigator2's PlainDestinationP). */
@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {

    @Test
    fun `the menu's legal entry opens the legal menu and its login button the login and registration`() {
        // The host only gives the navigator an activity to build intents from; it is not the
        // screen under test.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val navigator = WebFlowNavigator(host, ComponentHolder.root.applicationBindings.flowIntents, dagger.Lazy { CustomTabLauncher(host) })
        val menu = Robolectric.buildActivity(MenuActivity::class.java, navigator.createIntent(Destination.PlainDestinationP)).setup().get()

        menu.findViewById<android.view.View>(R.id.legal_menu)!!.performClick()
        assertEquals(LegalMenuActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)

        menu.findViewById<android.view.View>(R.id.login_register_button)!!.performClick()
        // The read above already removed the legal menu's start, so this read sees only the login
        // button's start.
        assertEquals(LoginRegisterationOnBoardingActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
    }
}
