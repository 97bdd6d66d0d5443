/*
 * Contract for triggering a refresh and observing, as a Boolean stream, whether one is running.
 */
package dalnotra

import io.reactivex.rxjava3.core.Observable

interface Refreshable {
    fun refresh()
    fun isRefreshing(): Observable<Boolean>
}
