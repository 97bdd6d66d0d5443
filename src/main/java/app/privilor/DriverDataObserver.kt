/*
 * Declares a stream of optional DriverData, so absence can itself be emitted as a value.
 */
package app.privilor

import cow.driver.incoming.DriverData
import io.reactivex.rxjava3.core.Observable
import rx.model.Optional

interface DriverDataObserver {
    /**
     * Observe Cow DriverData changes.
     */
    fun observe(): Observable<Optional<DriverData>>
}
