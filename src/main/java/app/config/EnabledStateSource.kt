package app.config

import io.reactivex.rxjava3.core.Observable as Observable2

/**
 * Enabled state as a stream of Boolean changes.
 */
interface EnabledStateSource {
    fun enabledState(): Observable2<Boolean>
}
