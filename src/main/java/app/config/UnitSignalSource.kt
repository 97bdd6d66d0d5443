package app.config

import concurrency.Observable2

/**
 * Emissions carry no data; only the timing of each signal matters.
 */
interface UnitSignalSource {
    fun observe(): Observable2<Unit>
}
