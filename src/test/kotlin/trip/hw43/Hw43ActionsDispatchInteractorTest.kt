/*
 * Checks the dispatch interactor's single action slot. A submit while an action runs fails with
 * ConcurrentActionException and starts no service, and reportError ends the running action and
 * frees the slot.
 */
package trip.hw43

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.model.Optional

@RunWith(RobolectricTestRunner::class)
class Hw43ActionsDispatchInteractorTest {

    private val context = RuntimeEnvironment.getApplication()
    private val dispatch = Hw43ActionsDispatchInteractor(context)

    @Test
    fun `one action at a time, a second is refused while the first runs, and the reported outcome frees the slot`() {
        val states = dispatch.observeState().test()
        val first = dispatch.submitAndObserve(ActionsType.StartStopover).test()
        // Takes the first submit's service start off the queue, so the null check below sees only
        // starts from the refused submit.
        shadowOf(context).nextStartedService

        dispatch.submitAndObserve(ActionsType.EndStopover).test()
            .assertError(Hw43ActionsDispatchInteractor.ConcurrentActionException::class.java)
        // The refused submit starts no service.
        assertNull(shadowOf(context).nextStartedService)

        val failure = IllegalStateException("no connection")
        dispatch.reportError(failure)
        first.assertError(failure)
        // The state stream shows empty, then the running action, then empty again once its error
        // is reported.
        assertEquals(listOf(Optional.empty(), Optional(ActionsType.StartStopover), Optional.empty()), states.values())

        val second = dispatch.submitAndObserve(ActionsType.EndStopover).test()
        // A null error ends the action with completion instead of an error.
        dispatch.reportError(null)
        second.assertComplete()
    }
}
