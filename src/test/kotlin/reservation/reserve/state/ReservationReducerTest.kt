/*
 * Feeds actions to ReservationReducer, which takes a state and an action and returns the next
 * state. From an idle state, a request is stored with its vehicle and payment profile id. A second
 * request while one is held keeps the first and signals a concurrent-booking toast. A server
 * rejection clears the request and shows its message, after which a new request is stored again.
 */
package reservation.reserve.state

import app.reservation.state.ReservationState
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reservation.domain.state.SingleEvent
import reservation.reserve.state.ReservationAction.ReservationFailure.ReservationServerRejection
import reservation.reserve.state.ReservationAction.ReservationRequested

@RunWith(RobolectricTestRunner::class)
class ReservationReducerTest {

    private val vehicle = testVehicle()
    private val other = vehicle.copy(vin = "WBY0000000000002")
    /**
     * Only the single event is set here; every other field keeps its default.
     */
    private val idle = ReservationState(singleEvent = SingleEvent.RefreshEvent)

    @Test
    fun `a request is held until the server refuses it, and a second vehicle meanwhile is a concurrent booking`() {
        // A request for vehicle with payment profile 7 is held as the reserve request.
        val reserving = ReservationReducer(idle, ReservationRequested(vehicle, null, 7L))
        assertEquals(vehicle to 7L, reserving.reserveRequest!!.let { it.vehicle to it.paymentProfileId })

        // The concurrent and the refused cases both start from reserving, not from each other, so
        // each checks one step from a held request.
        val concurrent = ReservationReducer(reserving, ReservationRequested(other, null, null))
        assertEquals(vehicle, concurrent.reserveRequest!!.vehicle)
        assertEquals(SingleEvent.DisplayToast(SingleEvent.DisplayToast.Reason.ConcurrentBooking), concurrent.singleEvent)

        // The rejection's text is shown unchanged: "No vehicle" becomes the toast message.
        val refused = ReservationReducer(reserving, ReservationServerRejection("No vehicle"))
        assertNull(refused.reserveRequest)
        assertNull(refused.activeReservation)
        assertEquals(SingleEvent.DisplayToastMessage("No vehicle"), refused.singleEvent)
        // once refused, the same vehicle can be requested again
        assertEquals(vehicle, ReservationReducer(refused, ReservationRequested(vehicle, null, null)).reserveRequest!!.vehicle)
    }
}
