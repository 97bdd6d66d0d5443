/*
 * Checks that toPillViews, called on the application inside VehicleAttributes.run, ends the pill
 * list with a Convertible pill when the test vehicle's build series is convertible.
 */
package model

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VehicleAttributesTest {

    @Test
    fun `a convertible's last pill says convertible`() {
        // Only the series' convertible flag changes; the rest of the test vehicle stays as built.
        val vehicle = testVehicle().let { it.copy(buildSeries = it.buildSeries.copy(convertible = true)) }
        val pills = VehicleAttributes.run { RuntimeEnvironment.getApplication().toPillViews(vehicle) }
        assertEquals("Convertible", pills.last().attributeText)
    }
}
