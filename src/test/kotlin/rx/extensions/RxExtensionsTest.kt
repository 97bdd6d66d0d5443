/*
 * Checks that mergeWithInitialObservable and mergeWithInitialFlowable give every new subscriber
 * the initial item, even after the upstream has already emitted to earlier subscribers.
 */
package rx.extensions

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Test

class RxExtensionsTest {

    @Test
    fun `a new subscription gets the initial event again after upstream emitted once`() {
        val upstream = PublishSubject.create<Int>()
        val merged = upstream.mergeWithInitialObservable(Observable.just(0))
        val withMaybe = upstream.mergeWithInitialFlowable(Maybe.just(0))
        merged.test()
        withMaybe.test()
        upstream.onNext(1)

        // The earlier 1 is not replayed, so a late subscriber sees only the initial 0.
        merged.test().assertValues(0)
        withMaybe.test().assertValues(0)
    }
}
