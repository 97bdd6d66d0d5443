package app.config

import concurrency.Observable2

/**
 * Streams whole lists; each emission replaces the one before.
 */
interface StringListSource {
    fun observe(): Observable2<List<String>>
}
