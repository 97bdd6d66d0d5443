/*
 * Checks toAction, which turns a reservation state, the vehicle on screen and any pending
 * cancellation into a countdown action. The reservations come from the app's mapper with an end a
 * set number of minutes ahead. Thirty seconds are added to that end so the minute count does not
 * drop during the test.
 */
package rental.ble.restart

import app.reservation.state.Cancelling
import app.reservation4.ReservationState
import appconfig.AllBuildSeries
import cow.reservation.ReservationCancellation
import java.util.Currency
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.ZonedDateTime
import reservation.model.ReservedVehicle
import reservation2.Reservations
import reservation2.ReservedVehicleMapper
import rental.ble.restart.CountdownAction.ReservedCountdownAction

@RunWith(RobolectricTestRunner::class)
class ReservationViewModelTest {

    private val euro = Currency.getInstance("EUR")

    private fun reserved(vin: String, minutesLeft: Long, rolloverStarted: ZonedDateTime? = null): ReservedVehicle {
        val vehicle = ReservedVehicleMapper.toReservedVehicle(
            Reservations.city,
            Reservations.reservationDto(vin = vin, end = ZonedDateTime.now().plusMinutes(minutesLeft).plusSeconds(30)),
            AllBuildSeries(listOf(Reservations.series)),
        )!!
        // Sets the rollover start on a copy of the mapped reservation.
        return ReservedVehicle(vehicle.vehicle.copy(reservation = vehicle.reservation.copy(rolloverStartDate = rolloverStarted)))
    }

    private val reservedA = reserved("A", minutesLeft = 15)
    /**
     * Vehicle B stands for a screen that shows a vehicle other than the reserved A.
     */
    private val otherVehicle = reserved("B", minutesLeft = 15).vehicle

    @Test
    fun `a pending cancellation closes the screen, no reservation or another vehicle's hides the snackbar`() {
        val spontaneous = ReservationState.VehicleReservation.SpontaneousReservation(true, reservedA, false)

        val cancelling = Cancelling(reservedA.vehicle, ReservationCancellation.WithoutReason)
        // A cancellation of A closes the screen even though another vehicle is shown; the
        // cancellation outweighs the vehicle mismatch.
        assertEquals(CountdownAction.CloseActivity, ReservationViewModel.toAction(spontaneous, otherVehicle, cancelling))
        // Without a cancellation, the mismatch hides the countdown.
        assertEquals(CountdownAction.Hide, ReservationViewModel.toAction(spontaneous, otherVehicle, null))
        // An unknown reservation hides the countdown even for the reserved vehicle.
        assertEquals(CountdownAction.Hide, ReservationViewModel.toAction(ReservationState.VehicleReservation.UnknownReservation(), reservedA.vehicle, null))
    }

    @Test
    fun `the countdown follows the reservation's type, and its last five minutes warn before a rollover starts`() {
        // Each state is paired with its own reserved vehicle, so only the state's type decides the
        // action.
        fun action(state: ReservationState) = ReservationViewModel.toAction(state, state.reservedVehicle!!.vehicle, null)

        // A special reservation maps to the spontaneous countdown with rollover off.
        assertEquals(
            ReservedCountdownAction.Spontaneous(reservedA, isRolloverEnabled = false),
            action(ReservationState.VehicleReservation.SpecialReservation(reservedA, true, false)),
        )
        // A billable reservation before its rollover offers it, whatever the toggle says.
        assertEquals(
            ReservedCountdownAction.NonPaid(reservedA, isRolloverEnabled = true, pricePerMin = 0.19, currency = euro),
            action(ReservationState.BillableReservation.NonPaidReservation("15", 0.19, euro, 30, 1, reservedA, false)),
        )

        // With five minutes left, the warning replaces the plain non-paid countdown.
        val ending = reserved("A", minutesLeft = 5)
        assertEquals(
            ReservedCountdownAction.Warning(ending, isRolloverEnabled = true),
            action(ReservationState.BillableReservation.NonPaidReservation("5", 0.19, euro, 30, 1, ending, true)),
        )

        // The rollover began 3 minutes ago, so the paid countdown reports 3 elapsed minutes at the
        // same price and currency.
        val rolledOver = reserved("A", minutesLeft = 2, rolloverStarted = ZonedDateTime.now().minusMinutes(3))
        assertEquals(
            ReservedCountdownAction.Paid(rolledOver, true, elapsedTimeInMin = 3, pricePerMin = 0.19, currency = euro),
            action(ReservationState.BillableReservation.PaidReservation(3, 30, 1, 0.19, euro, rolledOver, true)),
        )
    }
}
