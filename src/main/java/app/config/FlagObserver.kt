package app.config

import concurrency.Observable2

/**
 * Boolean state exposed as an observable stream.
 */
interface FlagObserver {
    fun observe(): Observable2<Boolean>
}
