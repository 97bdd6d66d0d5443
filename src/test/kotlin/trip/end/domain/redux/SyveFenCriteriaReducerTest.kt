/*
 * Tests SyveFenCriteriaReducer as a plain function that takes a state and an action and returns a
 * new state. One test checks criteria one at a time toward isReadyToEnd. The other starts from a
 * failed end, delivered as VehicleIsReachable carrying an error, then applies the actions that
 * move the stage on from that failure. No scheduler or Android class is involved.
 */
package trip.end.domain.redux

import cow.CowError
import cow.rental.SyveFenCriteriaId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import syvefen.criteria.SyveFenCriteriaItem.HardCriteria
import syvefen.criteria.SyveFenCriteriaItem.SoftCriteria
import trip.end.domain.redux.SyveFenCriteriaState.PeldeDexState.FAILURE
import trip.end.domain.redux.SyveFenCriteriaState.SyveFenCriteriaStage.DONE
import trip.end.domain.redux.SyveFenCriteriaState.SyveFenCriteriaStage.ENDING
import trip.end.domain.redux.SyveFenCriteriaState.SyveFenCriteriaStage.ENDING_VCS
import trip.end.domain.redux.SyveFenCriteriaState.SyveFenCriteriaStage.IDLE

/** The end of rental screen's state: the criteria the user checks, and the stages of the end. */
class SyveFenCriteriaReducerTest {

    /**
     * Soft criteria: isReadyToEnd becomes true only after every one of them is checked.
     */
    private val key = SoftCriteria(SyveFenCriteriaId.CARKEY, "Key in its holder", iconUrl = "", hasHowTo = false)
    private val card = SoftCriteria(SyveFenCriteriaId.FUELCARD, "Fuel card in its holder", iconUrl = "", hasHowTo = false)
    /**
     * A hard criterion that can't be overwritten; adding it alone keeps isReadyToEnd false further
     * down.
     */
    private val area = HardCriteria(SyveFenCriteriaId.OUTOFAREA, "Inside the home area", iconUrl = "", hasHowTo = true, overwritable = false)

    @Test
    fun `a checked criterion changes alone, and the rental is ready once every soft one is checked`() {
        val state = SyveFenCriteriaState(stage = IDLE, criteria = listOf(key, card))
        assertFalse(state.isReadyToEnd())

        // The click names the criterion and its new checked value; the returned state is fed into
        // the next call.
        val keyChecked = SyveFenCriteriaReducer(state, SyveFenAction.CriteriaClicked(key, true))
        // The list keeps its order and only the clicked criterion flips: key true, card still
        // false.
        assertEquals(listOf(true, false), keyChecked.criteria!!.map { it.isChecked })
        assertFalse(keyChecked.isReadyToEnd())

        val allChecked = SyveFenCriteriaReducer(keyChecked, SyveFenAction.CriteriaClicked(card, true))
        assertTrue(allChecked.isReadyToEnd())
        // an open hard criterion blocks the end whatever the soft ones say
        assertFalse(allChecked.copy(criteria = allChecked.criteria!! + area).isReadyToEnd())
    }

    @Test
    fun `a failed end is shown with its reason, the vehicle check ends it again and the rental's end is done`() {
        val error = CowError(CowError.Group.VEHICLE_FAILURE, CowError.Detail.VEHICLE_NOT_READY)
        // A failure that arrives while ENDING sends the stage back to IDLE and keeps the error as
        // the reason.
        val failed = SyveFenCriteriaReducer(SyveFenCriteriaState(stage = ENDING), VehicleIsReachable(error))
        assertEquals(IDLE, failed.stage)
        assertEquals(FAILURE, failed.peldeDexState)
        assertEquals(error, failed.reason)

        // Both transitions start from the same failed state rather than being chained:
        // VcsDismissed leads to ENDING_VCS and ScreenOpened leads to DONE.
        assertEquals(ENDING_VCS, SyveFenCriteriaReducer(failed, SyveFenAction.VcsDismissed).stage)
        assertEquals(DONE, SyveFenCriteriaReducer(failed, SyveFenAction.ScreenOpened).stage)
    }
}
