/*
 * Adapts a no-argument Observable factory into a function of DriverState; the emitted driver state
 * is ignored, so it only triggers creation of the Observable.
 */
package cow.client

import cow.driver.incoming.DriverState

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

@Suppress("UNCHECKED_CAST")
private class PreconditionsMetObservable<T>(private val func: () -> Observable<T>) :
    Function<DriverState, ObservableSource<out T>> {
    override fun apply(it: DriverState): ObservableSource<out T> {
        return func()
    }
}
