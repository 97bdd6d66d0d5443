/*
 * Checks wrapSideOperation, which runs a Completable side operation for each upstream item. An
 * error from that operation ends the stream without the item being emitted.
 */
package rx.operators

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertFalse
import org.junit.Test

class SideOperationTest {

    @Test
    fun `a failed side operation ends the stream and lets no later item through`() {
        val upstream = PublishSubject.create<Int>()
        // The side operation fails for item 1 and would complete for item 2.
        val items = upstream.wrapSideOperation { if (it == 1) Completable.error(IllegalStateException()) else Completable.complete() }.test()

        upstream.onNext(1)
        upstream.onNext(2)

        items.assertNoValues().assertError(IllegalStateException::class.java)
        // With no observers left on upstream, the failure has disposed the subscription, so item 2
        // was never handled.
        assertFalse(upstream.hasObservers())
    }
}
