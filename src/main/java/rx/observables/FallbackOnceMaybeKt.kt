package rx.observables

import io.reactivex.rxjava3.core.Maybe

/**
 * Only the first subscription reaches this Maybe; later subscriptions get [consumedFallbackMaybe].
 */
fun <T> Maybe<T>.fallbackOnce(consumedFallbackMaybe: Maybe<T> = Maybe.empty()): FallbackOnceMaybe<T> {
    // Each call builds a new wrapper with its own consumed flag, so the once-only rule holds per
    // returned instance.
    return FallbackOnceMaybe(
        upstream = this,
        consumedFallbackMaybe = consumedFallbackMaybe
    )
}
