/*
 * Checks two reservation-state streams. toResultStream maps each stored optional reservation to a
 * state by whether it is present and whether it has ended. fetchVehicleState asks the server
 * through the given Single and decides on the first reservation of the answer. If the call fails
 * or gets no answer within ten seconds, it falls back to the stored reservation passed in.
 */
package reservation.vehicles.data

import appconfig.AllBuildSeries
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.ZonedDateTime
import reservation.model.ReservedVehicle
import reservation2.Reservations
import reservation2.ReservedVehicleMapper
import rx.model.Optional
import rx.model.toOptional

@RunWith(RobolectricTestRunner::class)
class ReservationStateTest {

    /**
     * Creation is set 20 minutes before the end, so both reservations, ending in the future or in
     * the past, have a consistent span.
     */
    private fun reserved(vin: String, end: ZonedDateTime): ReservedVehicle = ReservedVehicleMapper.toReservedVehicle(
        Reservations.city,
        Reservations.reservationDto(vin = vin, created = end.minusMinutes(20), end = end),
        AllBuildSeries(listOf(Reservations.series)),
    )!!

    private val active = reserved("A", ZonedDateTime.now().plusMinutes(10))
    /**
     * This one ended a minute ago, so toResultStream reports it as invalid.
     */
    private val expired = reserved("B", ZonedDateTime.now().minusMinutes(1))

    @Test
    fun `the stored reservation is valid until it expires`() {
        val states = toResultStream(Observable.just(Optional.empty(), active.toOptional(), expired.toOptional())).test()

        states.assertValues(ReservationState.NoLocalReservation, ReservationState.ValidReservation(active), ReservationState.InvalidReservation)
    }

    @Test
    fun `the server's first reservation decides, and without an answer the stored one stays valid`() {
        val scheduler = TestScheduler()
        fun fetch(server: Single<List<ReservedVehicle>>) = fetchVehicleState({ server }, scheduler, expired).test()

        // Only the first element decides: active comes first, so the state is valid even though
        // expired follows.
        fetch(Single.just(listOf(active, expired))).assertValue(ReservationState.ValidReservation(active))
        fetch(Single.just(listOf(expired))).assertValue(ReservationState.InvalidReservation)
        // An empty answer counts as no reservation on the server, so the state is invalid.
        fetch(Single.just(emptyList())).assertValue(ReservationState.InvalidReservation)
        // On a failed call, the stored reservation is reported as valid even though it has ended.
        fetch(Single.error(RuntimeException("offline"))).assertValue(ReservationState.ValidReservation(expired))

        val unanswered = fetch(Single.never())
        // Single.never gives no answer; advancing the TestScheduler by ten seconds triggers the
        // fallback without real waiting.
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS)
        unanswered.assertValue(ReservationState.ValidReservation(expired))
    }
}
