/*
 * Publishes a stream of integer id sets through observeIds().
 */
package app.location.source

import io.reactivex.rxjava3.core.Observable

interface ObservableSeatIds {
    fun observeIds(): Observable<Set<Int>>
}
