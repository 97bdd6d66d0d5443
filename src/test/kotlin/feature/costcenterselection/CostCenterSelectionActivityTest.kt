/*
 * Two Robolectric checks of cost center selection. The first drives the whole round trip, from the
 * launcher to the screen's spinner and proceed button, and back to the launcher's callback. The
 * screen's result is handed back to the host by hand, because Robolectric doesn't route results
 * between activities. The second checks that the spinner helper passes on a pick even when no row
 * view comes with it.
 */
package feature.costcenterselection

import android.os.Looper
import android.widget.ArrayAdapter
import android.widget.Spinner
import alvarix.model.CowAccountProfileType
import alvarix.model.CowAccountType
import androidx.appcompat.app.AppCompatActivity
import model.CostCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.data.dto.PaymentType
import rental.accounts.data.model.Account
import rental.accounts.data.model.AccountPaymentIcon

/** The cost center selection, launched for a business account by the program's cost center launcher. */
@RunWith(RobolectricTestRunner::class)
class CostCenterSelectionActivityTest {

    @Test
    fun `the chosen cost center of the account goes back to the launcher once confirmed`() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val results = mutableListOf<CostCenter?>()
        // The callback collects each delivered cost center, so the final list also shows how many
        // results arrived.
        val launcher = CostCenterLauncher.createLauncher(host.get()) { results += it }
        val offers = host.start().resume().get()
        // The account carries two cost centers. The other arguments are the first value of each
        // enum.
        val account = Account(
            4L, CowAccountType.values().first(), CowAccountProfileType.values().first(),
            listOf(CostCenter("cc-1", "Marketing"), CostCenter("cc-2", "Sales")), "Acme", emptySet(), "profile-1",
            PaymentType.values().first(), AccountPaymentIcon.values().first(), false,
        )

        launcher.launch(account, null)
        val request = shadowOf(offers).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(CostCenterSelectionActivity::class.java, request.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val proceed = screen.findViewById<android.widget.Button>(R.id.proceed_button)!!
        // The proceed button stays disabled until a cost center is chosen.
        assertFalse(proceed.isEnabled)

        // the list: no cost center, the account's two, another one; the user picks the second
        val spinner = screen.findViewById<Spinner>(R.id.spinner)!!
        // The listener is called directly, with a real row view from the adapter for position 2.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, spinner.adapter.getView(2, null, spinner), 2, 2L)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(proceed.isEnabled)
        proceed.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.isFinishing)
        shadowOf(offers).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // The whole CostCenter is compared, including its third constructor argument.
        assertEquals(listOf(CostCenter("cc-2", "Sales", "")), results)
    }

    @Test
    fun `a pick that the spinner reports without a row view reaches the screen`() {
        val context = RuntimeEnvironment.getApplication()
        val spinner = Spinner(context)
        val picked = mutableListOf<String?>()
        // setupSpinner takes the adapter, a null second argument and a callback that receives the
        // picked item.
        spinner.setupSpinner<String>(ArrayAdapter(context, android.R.layout.simple_spinner_item, listOf("Marketing", "Sales")), null) { picked += it }

        // the spinner has no row view before its first layout
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, 1, 1L)

        // Position 1 gives the adapter's second item even with a null view, so the pick is read
        // from the adapter and not from the view.
        assertEquals(listOf("Sales"), picked)
    }
}
