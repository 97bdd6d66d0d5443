package map.panel.ui.vehicle

import activity.MainActivity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.view.View
import androidx.core.view.children
import authentication.ui.LoginWebviewActivity
import map.panel.ui.vehicle.nonReserved.NonReservedVehiclePanelView
import model.testVehicle
import onboarding.ui.LoginRegisterationOnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pricing.feature.offerlist.ui.OffersSelectionActivity

/**
 * The vehicle panel's offers and rent buttons on the main screen: the offers open the offers screen,
 * and the rent button goes to the rental start, whose result the main screen handles.
 */
@RunWith(RobolectricTestRunner::class)
class VehiclePanelActionsTest {

    @Test
    fun `the offers open the vehicle's offers screen, the rent button of a logged-out user opens the login and the panel's text the onboarding`() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val screen = controller.get()
        val panel = VehiclePanel(screen)
        screen.addContentView(panel, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        controller.start().resume()
        val vehicle = testVehicle()
        fun opened(screenClass: Class<*>): Intent? {
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.component?.className == screenClass.name }
                    ?.let { return it }
                Thread.sleep(10)
            }
            return null
        }

        panel.findViewById<NonReservedVehiclePanelView>(feature.map.vehiclepanel.R.id.non_reserved_panel)!!.openOffers!!(vehicle)
        assertEquals(OffersSelectionActivity::class.java.name, opened(OffersSelectionActivity::class.java)?.component?.className)

        // The rent button's call: the rental start checks the account, and the main screen asks the
        // logged-out user to log in.
        panel.vehiclePanelPresenter.updateVehiclePanel(vehicle, needToShowDrunkDriving = false)
        assertEquals(LoginWebviewActivity::class.java.name, opened(LoginWebviewActivity::class.java)?.component?.className)

        // The logged-out panel's "log in or register" text: the login and registration onboarding.
        val nonReserved = panel.findViewById<NonReservedVehiclePanelView>(feature.map.vehiclepanel.R.id.non_reserved_panel)!!
        fun View.tree(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.tree() } ?: emptySequence())
        nonReserved.tree().single { it.id == feature.map.vehiclepanel.R.id.price_text && it.hasOnClickListeners() }.performClick()
        assertEquals(LoginRegisterationOnBoardingActivity::class.java.name, opened(LoginRegisterationOnBoardingActivity::class.java)?.component?.className)
    }
}
