package rx.observables

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeObserver
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Subscribes to [upstream] on the first subscription and to [consumedFallbackMaybe] on every later one.
 */
class FallbackOnceMaybe<T>(
    private val upstream: Maybe<T>,
    private val consumedFallbackMaybe: Maybe<T>
) : Maybe<T>() {
    private val consumed = AtomicBoolean()

    override fun subscribeActual(observer: MaybeObserver<in T>) {
        // The compare-and-set lets exactly one subscription reach upstream, even when several
        // subscribe at once from different threads.
        if (consumed.compareAndSet(false, true)) {
            upstream
        } else {
            consumedFallbackMaybe
        }.subscribe(observer)
    }
}
