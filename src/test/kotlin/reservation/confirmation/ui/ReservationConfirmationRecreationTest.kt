package reservation.confirmation.ui

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZonedDateTime
import reservation.model.Reservation

/** The reservation confirmation, recreated while it is shown (a rotation): it still closes itself. */
@RunWith(RobolectricTestRunner::class)
class ReservationConfirmationRecreationTest {

    @Test
    fun `a recreated confirmation closes itself`() {
        val now = ZonedDateTime.now()
        val reservation = Reservation(1, now, now.plusMinutes(15), "uuid", true, null, null, null, null, null, null, null)
        val intent = ReservationConfirmationActivity.createIntent(RuntimeEnvironment.getApplication(), reservation)!!

        // the shared element entry does not run again for the recreated screen
        val screen = Robolectric.buildActivity(ReservationConfirmationActivity::class.java, intent).setup().recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(screen.get().isFinishing)
    }
}
