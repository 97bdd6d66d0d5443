/*
 * Checks CompletableDoOnSubscribe with an action that throws on subscribe. It is run against an
 * upstream that completes at once and against one that never ends.
 */
package rx.operators2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.subjects.CompletableSubject
import org.junit.Assert.assertFalse
import org.junit.Test

class CompletableDoOnSubscribeTest {

    @Test
    fun `a throwing action ends no completed observer twice and disposes a pending upstream`() {
        // Errors that can no longer reach an ended observer go to RxJava's global handler, which
        // would otherwise report them as a crash; this empty handler swallows them.
        RxJavaPlugins.setErrorHandler { }
        try {
            // With an upstream that completes at once, the completion stands and no error is
            // delivered as a second terminal event.
            CompletableDoOnSubscribe(Completable.complete()) { error("action") }.test()
                .assertComplete().assertNoErrors()

            val pending = CompletableSubject.create()
            CompletableDoOnSubscribe(pending) { error("action") }.test().assertError(IllegalStateException::class.java)
            // The throw must also dispose the subscription to the still-pending subject.
            assertFalse(pending.hasObservers())
        } finally {
            // Resetting restores the default error handler for the tests that run after this one.
            RxJavaPlugins.reset()
        }
    }
}
