/*
 * Drives DateDetailsViewModel with a TestScheduler as its clock and reads only the latest emitted
 * state after each step. The first submission is a booking two hours ahead, lasting 90 minutes, in
 * the caller's zone. The second is the same start instant expressed in an offset three hours
 * further east. Between the two, the test advances virtual time.
 */
package altavan.datedetails

import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import userLocation.HardCodedCities

/** The booked dates' details: the start warning once the start is reached, the other time zone's city. */
@RunWith(RobolectricTestRunner::class)
class DateDetailsViewModelTest {

    @Test
    fun `the start warning shows once the start is reached, and a booking in another zone names its city`() {
        val clock = TestScheduler()
        val viewModel = DateDetailsViewModel(RuntimeEnvironment.getApplication(), clock)
        val states = viewModel.state.test()
        // The start comes from the wall clock, while the view model's timing runs on the
        // TestScheduler. Advancing the scheduler by 3 hours covers the 2 hours up to the start.
        val start = ZonedDateTime.now().plusHours(2)

        viewModel.submitDates(DateSelection(start, start.plusMinutes(90), HardCodedCities.MUNICH.locationId.toLong()))
        val first = states.values().last()
        assertEquals(false, first.showStartTripWarning)
        // 90 minutes renders as "1h 30m".
        assertEquals("1h 30m", first.duration)
        assertEquals(null, first.differentTimeZone)

        clock.advanceTimeBy(3, TimeUnit.HOURS)
        assertEquals(true, states.values().last().showStartTripWarning)

        // The offset grows by 3 * 3600 = 10800 seconds. For example, a start at UTC+1 becomes the
        // same instant at UTC+4: the instant is unchanged and only the zone differs.
        val elsewhere = start.withZoneSameInstant(ZoneOffset.ofTotalSeconds(start.offset.totalSeconds + 3 * 3600))
        viewModel.submitDates(DateSelection(elsewhere, elsewhere.plusHours(1), HardCodedCities.MUNICH.locationId.toLong()))
        assertEquals(HardCodedCities.cityIdsByLocationId[HardCodedCities.MUNICH.locationId], states.values().last().differentTimeZone)
    }
}
