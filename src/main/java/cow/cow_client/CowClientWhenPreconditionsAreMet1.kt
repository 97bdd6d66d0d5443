/*
 * Ignores the driver state and calls the supplied factory anew for each state it receives,
 * returning the observable the factory builds that time.
 */
package cow.cow_client

import cow.driver.incoming.DriverState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class CowClientWhenPreconditionsAreMet1<T>(
    private val func: () -> Observable<T>
) : Function<DriverState, ObservableSource<out T>> {
    override fun apply(it: DriverState): ObservableSource<out T> {
        return func()
    }
}
