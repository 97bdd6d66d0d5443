package cow.cow_client

import cow.driver.incoming.DriverState

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

import io.reactivex.rxjava3.functions.Function


/** Adapts a Kotlin function on the driver state to a [Function] returning a single source. */
internal class `CowClient$whenPreconditionsAreMetSingle$1`<T>(private val func: Function1<DriverState, Single<T>>) : Function<DriverState, SingleSource<out T>> {
    /**
     * The wrapped function's Single is returned as is, which satisfies the covariant SingleSource
     * return type.
     */
    override fun apply(t: DriverState): SingleSource<out T> {
        return func.invoke(t)
    }
}
