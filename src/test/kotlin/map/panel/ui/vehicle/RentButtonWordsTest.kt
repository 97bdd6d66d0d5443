package map.panel.ui.vehicle

import alvarix.model.CowAccountProfileType
import alvarix.model.CowAccountType
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.injection2.ComponentHolder
import application.idleUntil
import application.inStandInCity
import application.loggedInOnValidatedNetwork
import application.startApplication
import application.withStandIns
import application.writeCityWithVehicle
import di.component.DaggerApplicationComponent
import flow.WebFlowNavigator
import navigation2.Navigator2.Destination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import payment.data.dto.PaymentType
import rental.accounts.data.model.Account
import rental.accounts.data.model.AccountPaymentIcon
import rental.accounts.data.model.TorbeRo.ShortTermTorbeRo
import rental.tordavan.ui.TordaVanActivity
import webview.CustomTabLauncher

/** The words of the buttons on the way to a rental (its own class: it reads the root component). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RentButtonWordsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `the panel of a rentable vehicle shows Reserve beside Start rental, and the trip configuration's start button its word`() {
        folder.root.writeCityWithVehicle("WBY0000000000007")
        withStandIns(folder.root) {
            val context = RuntimeEnvironment.getApplication()
            loggedInOnValidatedNetwork(context)
            inStandInCity(context)
            startApplication()
            // Blocks on an empty task in the startup executor, so the test goes on only after the
            // executor has run it.
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
            // The cast gives the generated component's own type, which focusedVehiclePanel takes.
            val root = ComponentHolder.root as DaggerApplicationComponent

            // The panel as the main screen's layout creates it, on the vehicle that COW sends, selected through the program's focus.
            val (activity, panel, vehicle) = focusedVehiclePanel(root)
            val nonReserved = panel.findViewById<View>(feature.map.vehiclepanel.R.id.non_reserved_panel)!!
            val reserve = nonReserved.findViewById<View>(feature.map.vehiclepanel.R.id.secondary_button)!!
            // Waits until the button and all its ancestors up to the panel are visible and it
            // shows non-blank text, since both arrive only once the focused vehicle is bound.
            idleUntil { reserve.shownIn(panel) && wordsOf(reserve).isNotEmpty() }
            // The list must hold exactly this one word, so any further visible text inside the
            // button fails the check.
            assertEquals(listOf("Reserve"), wordsOf(reserve))
            val rent = nonReserved.findViewById<View>(feature.map.vehiclepanel.R.id.rental_button)!!
            assertTrue(rent.shownIn(panel))
            assertEquals(listOf("Start rental"), wordsOf(rent))

            // The rent button's next screen, the trip configuration, for the same vehicle.
            val account = Account(7, CowAccountType.OWNER, CowAccountProfileType.PRIVATE, emptyList(), "Private", emptySet(), "p", PaymentType.CREDITCARD, AccountPaymentIcon.VISA, false)
            // dagger.Lazy delays building the custom tab launcher until the navigator first asks
            // for it.
            val navigator = WebFlowNavigator(activity, ComponentHolder.root.applicationBindings.flowIntents, dagger.Lazy { CustomTabLauncher(activity) })
            val intent = navigator.createIntent(Destination.TordaVan(vehicle, ShortTermTorbeRo.SingleAccount(account), true))
            // setup() drives the configuration activity to resumed, so its confirm button exists
            // and is bound before the lookup.
            val configuration = Robolectric.buildActivity(TordaVanActivity::class.java, intent).setup().get()
            val start = configuration.findViewById<View>(com.example.mobility.R.id.confirm_button)!!
            idleUntil { start.isShown && wordsOf(start).isNotEmpty() }
            assertEquals(listOf("Start rental"), wordsOf(start))
        }
    }

    /**
     * True when this view and every ancestor up to and including top are VISIBLE. It is false when
     * top is never reached: a view outside the panel climbs to a parent that is not a View, and
     * the safe cast yields null.
     */
    private fun View.shownIn(top: View): Boolean = visibility == View.VISIBLE && (this === top || (parent as? View)?.shownIn(top) == true)

    /** The words that [view] shows: the texts of it and its visible children that are not blank. */
    private fun wordsOf(view: View): List<String> = when {
        // A view that is not visible hides its whole subtree, so nothing below it counts.
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { wordsOf(view.getChildAt(it)) }
        // Blank texts are dropped, so a label holding only spaces adds no word.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        else -> emptyList()
    }
}
