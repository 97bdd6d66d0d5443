package cow.cow_client

import cow.driver.incoming.DriverState

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource

import io.reactivex.rxjava3.functions.Function


/** Adapts a Kotlin function on the driver state to a [Function] returning a completable source. */
internal class `CowClient$whenPreconditionsAreMetCompletable$1`(private val func: Function1<DriverState, Completable>) : Function<DriverState, CompletableSource> {
    /**
     * The wrapped function's result is returned as is; a Completable is accepted wherever a
     * CompletableSource is expected.
     */
    override fun apply(t: DriverState): CompletableSource {
        return func.invoke(t)
    }
}
