package geo

import location.Region
import location.countries.Country
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** The distances of the map's markers and panels, in the units and format of the vehicle's country. */
@RunWith(RobolectricTestRunner::class)
class DistanceFormatterTest {

    @Test
    fun `a distance in France is formatted in kilometres and leaves the app's locale as it was`() {
        val before = Locale.getDefault()

        val distance = DistanceFormatter.formatForCountry(RuntimeEnvironment.getApplication(), 1500f, Country("FR", "EUR", Region.EU))

        assertEquals("1,5 km", distance)
        assertEquals(before, Locale.getDefault())
    }
}
