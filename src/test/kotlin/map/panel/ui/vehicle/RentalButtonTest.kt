/*
 * Creates a RentalButton from an attribute set with its reservation message style set to true, and
 * checks that setInProgress leaves the button activated.
 */
package map.panel.ui.vehicle

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RentalButtonTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun `a reservation button put into progress shows its activated state`() {
        // buildAttributeSet hands the custom attribute to the constructor as if inflated from XML.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(feature.map.vehiclepanel.R.attr.messageStyleReservation, "true")
            .build()
        val button = RentalButton(context, attrs)

        button.setInProgress()

        assertTrue(button.isActivated)
    }
}
