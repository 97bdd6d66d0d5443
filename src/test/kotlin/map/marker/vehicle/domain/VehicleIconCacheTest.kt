package map.marker.vehicle.domain

import map.marker.domain.BitmapCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The build series' pin images that the vehicle markers are drawn with. */
@RunWith(RobolectricTestRunner::class)
class VehicleIconCacheTest {

    @Test
    fun `icons loaded while the markers observe the cache reach the markers`() {
        val cache = VehicleIconCache()
        val observed = cache.observeIcons().test()

        cache.updateIcons(BitmapCache())

        assertEquals(2, observed.values().size)
    }
}
