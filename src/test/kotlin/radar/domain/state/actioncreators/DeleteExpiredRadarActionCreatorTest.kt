/*
 * Checks that a server radar given only by its duration is deleted once that duration has passed
 * since its validity start. The clock is a test scheduler that is moved by hand.
 */
package radar.domain.state.actioncreators

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.OffsetDateTime
import radar.Radar
import radar.domain.state.model.RadarAction
import radar.domain.state.model.RadarState
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DeleteExpiredRadarActionCreatorTest {

    @Test
    fun `a server radar given by its duration alone is deleted once its duration has passed`() {
        val scheduler = TestScheduler()
        // Valid from now, with a duration of 1 and no explicit end.
        val radar = Radar("r1", coordinates = LatLng(48.1, 11.5), radius = 500.0, duration = 1, validFrom = OffsetDateTime.now())

        val deletes = DeleteExpiredRadarActionCreator(scheduler)(Observable.just(RadarState(serverRadars = listOf(radar)))).test()
        // Sixty-one seconds passes a duration of 1 minute, with one second to spare.
        scheduler.advanceTimeBy(61, TimeUnit.SECONDS)

        // Exactly one delete action is emitted, for this radar.
        deletes.assertValues(RadarAction.ServerRadarDelete(radar))
    }
}
