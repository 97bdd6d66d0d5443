/*
 * Checks which ReservationState ReservationTypeCountdownInteractor reports first for a stored
 * reservation, with the reservation rollover toggle on or off. Each case stores the reservation in
 * real preference storage, or clears it, and builds a new interactor over that storage. It then
 * takes the first status with blockingFirst. A base reservation ending 15 minutes 30 seconds from
 * now is mapped once, and with() copies it with a chosen special type, rollover start and
 * per-minute price.
 */
package app.reservation.di

import app.config.FeatureToggles
import app.info.display.ClockProvider
import app.info.display.LocaleHelper
import app.reservation4.ReservationState
import appconfig.AllBuildSeries
import communication.serialization.internal.moshi
import feature.config.FeatureFetchResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.Currency
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZonedDateTime
import reservation.model.ReservedVehicle
import reservation.model.SpecialReservation
import reservation2.ReservationRepository2
import reservation2.Reservations
import reservation2.ReservedVehicleMapper
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import toggle.data.Feature

@RunWith(RobolectricTestRunner::class)
class ReservationTypeCountdownInteractorTest {

    private val euro = Currency.getInstance("EUR")
    private val application = RuntimeEnvironment.getApplication()
    /**
     * All cases share this one storage, so status overwrites or clears it before each interactor
     * reads it.
     */
    private val storage = ReservationRepository2(ReactiveStorage(SharedPreferenceWrapper(application), moshi, Schedulers.trampoline()))

    /** The feature toggles with the reservation rollover on or off. */
    private class Rollover(private val enabled: Boolean) : FeatureToggles {
        // With the rollover on, the set holds only RESERVATION_ROLLOVER. isEnabled and
        // observeEnabled are derived from this set, and getConfig never emits.
        override fun getFeatures(): Observable<Set<Feature>> = Observable.just(if (enabled) setOf(Feature.RESERVATION_ROLLOVER) else emptySet())
        override fun isEnabled(feature: Feature): Observable<Boolean> = getFeatures().map { feature in it }
        override fun observeEnabled(feature: Feature): Single<Boolean> = isEnabled(feature).firstOrError()
        override fun getConfig(): Observable<FeatureFetchResult> = Observable.never()
    }

    /**
     * The TestScheduler passed in is never advanced, so only the first status is observed and
     * nothing timed on that scheduler runs.
     */
    private fun status(rollover: Boolean, reserved: ReservedVehicle?): ReservationState {
        if (reserved == null) storage.clear() else storage.put(reserved)
        val interactor = ReservationTypeCountdownInteractor(storage, LocaleHelper(application), ClockProvider(), Rollover(rollover), TestScheduler())
        return interactor.statusStream.blockingFirst()
    }

    /**
     * The end lies 15 minutes 30 seconds ahead, which the non-paid state below reports as "15".
     * The !! fails the test if the mapper returns null.
     */
    private val reserved: ReservedVehicle = ReservedVehicleMapper.toReservedVehicle(
        Reservations.city,
        Reservations.reservationDto(end = ZonedDateTime.now().plusMinutes(15).plusSeconds(30)),
        AllBuildSeries(listOf(Reservations.series)),
    )!!

    /**
     * By default there is no special type, no rollover start, and a price of 0.19. Copying the
     * vehicle and its reservation keeps every other field of the base.
     */
    private fun with(special: SpecialReservation? = null, rolloverStarted: ZonedDateTime? = null, price: Double? = 0.19) = ReservedVehicle(
        reserved.vehicle.copy(reservation = reserved.reservation.copy(specialReservation = special, rolloverStartDate = rolloverStarted, rolloverPricePerMinute = price)),
    )

    @Test
    fun `a spontaneous reservation is billable only with the rollover on and its prices given`() {
        // With nothing stored, the state is UnknownReservation even with the rollover on.
        assertEquals(ReservationState.VehicleReservation.UnknownReservation(), status(rollover = true, reserved = null))
        assertEquals(
            ReservationState.VehicleReservation.SpontaneousReservation(reserved.reservation.extendable, reserved, false),
            status(rollover = false, reserved = reserved),
        )
        // 30 minutes at most are shown as one hour.
        assertEquals(
            ReservationState.BillableReservation.NonPaidReservation("15", 0.19, euro, 30, 1, reserved, true),
            status(rollover = true, reserved = reserved),
        )
        // A rollover started 3 minutes 10 seconds ago is reported as 3 in PaidReservation, so the
        // started fourth minute is not counted.
        val rolledOver = with(rolloverStarted = ZonedDateTime.now().minusMinutes(3).minusSeconds(10))
        assertEquals(
            ReservationState.BillableReservation.PaidReservation(3, 30, 1, 0.19, euro, rolledOver, true),
            status(rollover = true, reserved = rolledOver),
        )
        // Without a per-minute price, the reservation stays spontaneous although the rollover is
        // on. Its last flag is then true, following the toggle, as opposed to false in the case
        // above.
        val unpriced = with(price = null)
        assertEquals(
            ReservationState.VehicleReservation.SpontaneousReservation(unpriced.reservation.extendable, unpriced, true),
            status(rollover = true, reserved = unpriced),
        )
    }

    @Test
    fun `prebooked and overnight reservations keep their own type while the night lasts`() {
        // A prebooked reservation keeps the special state with the toggle on, and its flag follows
        // the toggle.
        val prebooked = with(special = SpecialReservation.Prebooked("jwt", 3, ZonedDateTime.now().plusHours(1)))
        assertEquals(
            ReservationState.VehicleReservation.SpecialReservation(prebooked, prebooked.reservation.extendable, true),
            status(rollover = true, reserved = prebooked),
        )
        val overnight = with(special = SpecialReservation.Overnight(remainingHoursOvernight = 6, remainingMinutesOvernight = 0))
        // The cast fails unless the state is an OvernightReservation; only its vehicle and
        // rollover flag are compared.
        val state = status(rollover = false, reserved = overnight) as ReservationState.VehicleReservation.OvernightReservation
        assertEquals(overnight, state.reservedVehicle)
        assertEquals(false, state.isRolloverEnabled)
        // With 6 hours left the state was overnight. With 0 hours and 20 minutes left, the same
        // reservation falls back to spontaneous.
        val nightOver = with(special = SpecialReservation.Overnight(remainingHoursOvernight = 0, remainingMinutesOvernight = 20))
        assertEquals(
            ReservationState.VehicleReservation.SpontaneousReservation(nightOver.reservation.extendable, nightOver, false),
            status(rollover = false, reserved = nightOver),
        )
    }
}
