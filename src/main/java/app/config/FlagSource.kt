package app.config

import concurrency.Observable2

/**
 * Boolean flag delivered as a stream of changes rather than a single read.
 */
interface FlagSource {
    fun observe(): Observable2<Boolean>
}
