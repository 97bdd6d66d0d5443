package app.config

import io.reactivex.rxjava3.core.Observable as Observable2

/**
 * Streams whole lists; each emission replaces the one before.
 */
interface StringListSource {
    fun observe(): Observable2<List<String>>
}
