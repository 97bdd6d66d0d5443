/*
 * Checks the order in which evaluateCleanupReason picks a reason to clear the BMW SDK from four
 * flags, returning null when the SDK is kept. Each case changes one flag from the case before it.
 * Together the cases show the order: logging out first, then an HW42 start rental flow keeps the
 * SDK, then a non-HW42 rental, then an idle driver.
 */
package trip.bmw

import org.junit.Assert.assertEquals
import org.junit.Test
import trip.bmw.DeselectBmwVehicleSupervisor.SdkCleanupData

class DeselectBmwVehicleSupervisorTest {

    private fun reason(idle: Boolean, inHw42Flow: Boolean, loggedIn: Boolean, nonHw42Rental: Boolean) =
        DeselectBmwVehicleSupervisor.evaluateCleanupReason(SdkCleanupData(idle, inHw42Flow, loggedIn, nonHw42Rental))

    @Test
    fun `logging out clears the BMW SDK first, an HW42 start rental flow keeps it, then a non-HW42 rental and an idle driver clear it`() {
        // Logging out is reported even though an HW42 flow is under way.
        assertEquals(SdkCleanupReason.DRIVER_LOGGED_OUT, reason(idle = true, inHw42Flow = true, loggedIn = false, nonHw42Rental = true))
        assertEquals(null, reason(idle = true, inHw42Flow = true, loggedIn = true, nonHw42Rental = true))
        assertEquals(SdkCleanupReason.NON_HW42_RENTAL, reason(idle = true, inHw42Flow = false, loggedIn = true, nonHw42Rental = true))
        assertEquals(SdkCleanupReason.DRIVER_NOT_IN_TRIP, reason(idle = true, inHw42Flow = false, loggedIn = true, nonHw42Rental = false))
        // The driver isn't idle, is in no HW42 flow and has no other rental, so nothing is
        // cleared.
        assertEquals(null, reason(idle = false, inHw42Flow = false, loggedIn = true, nonHw42Rental = false))
    }
}
