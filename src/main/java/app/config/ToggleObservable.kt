package app.config

import concurrency.Observable2

/**
 * Toggle state delivered as a Boolean stream.
 */
interface ToggleObservable {
    fun observe(): Observable2<Boolean>
}
