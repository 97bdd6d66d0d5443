/*
 * Checks RadarMarkers.observeRadars on a TestScheduler. A list holding a radar that starts about a
 * minute from now emits once at once and again once that start passes in virtual time. A list of
 * only active radars emits once and no more.
 */
package app.radar.markers

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.OffsetDateTime
import radar.Radar
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RadarMarkersTest {

    /**
     * All radars share the same place, a radius of 500 and a duration of 60; only the id and the
     * start differ.
     */
    private fun radar(uuid: String, validFrom: OffsetDateTime) = Radar(uuid, coordinates = LatLng(48.1, 11.5), radius = 500.0, duration = 60, validFrom = validFrom)

    @Test
    fun `the radars are shown again once the earliest scheduled one becomes valid, and only once while none is scheduled`() {
        val scheduler = TestScheduler()
        val active = radar("a", OffsetDateTime.now().minusMinutes(5))
        val scheduled = radar("s", OffsetDateTime.now().plusMinutes(1))

        val withScheduled = RadarMarkers.observeRadars(listOf(active, scheduled), scheduler).test()
        val withoutScheduled = RadarMarkers.observeRadars(listOf(active), scheduler).test()
        assertEquals(1, withScheduled.values().size)
        // 30 seconds is still before the scheduled start about a minute ahead. The further 31
        // seconds brings virtual time to 61 seconds, past that start, which triggers the second
        // emission of the full list.
        scheduler.advanceTimeBy(30, TimeUnit.SECONDS)
        assertEquals(1, withScheduled.values().size)
        scheduler.advanceTimeBy(31, TimeUnit.SECONDS)

        assertEquals(listOf(listOf(active, scheduled), listOf(active, scheduled)), withScheduled.values())
        // assertValuesOnly also requires that the stream has neither completed nor failed.
        withoutScheduled.assertValuesOnly(listOf(active))
    }
}
