package app.config

import io.reactivex.rxjava3.core.Observable as Observable2

/**
 * Emits the ready flag as a stream so callers react to every change, not one snapshot.
 */
interface ReadyStateProvider {
    fun readyState(): Observable2<Boolean>
}
