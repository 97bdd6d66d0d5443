/*
 * Adapts a function from DriverState to Single into an RxJava Function, passing the driver state
 * through so that the Single can depend on it.
 */
package cow.client

import cow.driver.incoming.DriverState

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

@Suppress("UNCHECKED_CAST")
private class PreconditionsMetSingle<T>(private val func: (DriverState) -> Single<T>) :
    Function<DriverState, SingleSource<out T>> {
    override fun apply(it: DriverState): SingleSource<out T> {
        return func(it)
    }
}
