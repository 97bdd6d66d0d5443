/*
 * Checks that SyveFenCriteriaActions, polling on a TestScheduler, has exactly one subscription to
 * the state stream open after a minute of virtual time.
 */
package trip.end.domain.redux.actions

import io.reactivex.rxjava3.schedulers.TestScheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Test
import trip.end.domain.redux.SyveFenCriteriaState

/** The end of rental screen's periodic read of the rental data. */
class SyveFenCriteriaActionsTest {

    @Test
    fun `a minute of polling reads the state through one subscription`() {
        val scheduler = TestScheduler()
        // Counts open subscriptions to the state: it goes up on subscribe and down on dispose.
        val live = AtomicInteger()
        val state = BehaviorSubject.createDefault(SyveFenCriteriaState())
            .doOnSubscribe { live.incrementAndGet() }
            .doOnDispose { live.decrementAndGet() }
        SyveFenCriteriaActions(scheduler).invoke(state).test()

        // Virtual time only, so the test returns at once without waiting a real minute.
        scheduler.advanceTimeBy(60, TimeUnit.SECONDS)

        // A count above one would mean extra subscriptions left open; zero would mean the polling
        // let go of the state.
        assertEquals(1, live.get())
    }
}
