/*
 * Exposes observe() as an Observable emitting whole lists of strings.
 */
package app.config

import io.reactivex.rxjava3.core.Observable

interface StringListSource {
    fun observe(): Observable<List<String>>
}
