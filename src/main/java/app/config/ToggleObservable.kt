package app.config

import io.reactivex.rxjava3.core.Observable as Observable2

/**
 * Toggle state delivered as a Boolean stream.
 */
interface ToggleObservable {
    fun observe(): Observable2<Boolean>
}
