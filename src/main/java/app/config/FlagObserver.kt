package app.config

import io.reactivex.rxjava3.core.Observable as Observable2

/**
 * Boolean state exposed as an observable stream.
 */
interface FlagObserver {
    fun observe(): Observable2<Boolean>
}
