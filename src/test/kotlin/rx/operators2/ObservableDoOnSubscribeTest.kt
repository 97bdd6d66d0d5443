/*
 * Checks ObservableDoOnSubscribe with an action that throws on subscribe. It is run against a
 * source that emits and completes at once and against a subject that never ends.
 */
package rx.operators2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertFalse
import org.junit.Test

class ObservableDoOnSubscribeTest {

    @Test
    fun `a throwing action ends no completed observer twice and disposes a pending upstream`() {
        // Errors that cannot reach an ended observer go to RxJava's global handler; this empty
        // handler keeps them from failing the test.
        RxJavaPlugins.setErrorHandler { }
        try {
            // The item and the completion arrive with no error appended after them.
            ObservableDoOnSubscribe(Observable.just(1)) { error("action") }.test()
                .assertResult(1)

            val pending = PublishSubject.create<Int>()
            ObservableDoOnSubscribe(pending) { error("action") }.test().assertError(IllegalStateException::class.java)
            // The pending subject must have lost its only observer once the action threw.
            assertFalse(pending.hasObservers())
        } finally {
            RxJavaPlugins.reset()
        }
    }
}
