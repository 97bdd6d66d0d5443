/*
 * Checks that the SyveFen criteria stream, taken before DataStore.rentedVehicle gets criteria,
 * hands a later subscriber the criteria set by then.
 */
package cow.rental.incoming

import cow.DataStore
import cow.rental.SyveFenCriteria
import cow.rental.SyveFenCriteriaId
import cow.rental.SyveFenCriteriaType
import cow.vehiclelist.incoming.VehicleListResponsesImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RentalResponsesImplTest {

    @Test
    fun `the end of rental criteria stream, taken before COW's vehicle status, starts a later subscriber with the criteria it brought`() {
        // The COW client keeps this stream from its start; the end of rental screen subscribes during the rental.
        val criteria = RentalResponsesImpl(VehicleListResponsesImpl()).observeSyveFenCriteria()
        val lights = SyveFenCriteria(SyveFenCriteriaId.LIGHTS, "LIGHTS", "Lights off?", iconUrl = "i", type = SyveFenCriteriaType.SOFT, hasHowTo = false, overwritable = true)
        // The criteria are assigned directly on the shared DataStore, not through an incoming
        // message.
        DataStore.rentedVehicle.syveFenCriteria = listOf(lights)

        // blockingFirst subscribes only here, after the assignment, and returns the first list the
        // stream emits.
        assertEquals(listOf(lights), criteria.blockingFirst())
    }
}
