package app.config

import concurrency.Observable2

/**
 * Enabled state as a stream of Boolean changes.
 */
interface EnabledStateSource {
    fun enabledState(): Observable2<Boolean>
}
