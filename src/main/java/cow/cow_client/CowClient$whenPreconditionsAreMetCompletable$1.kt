package cow.cow_client

import cow.driver.incoming.DriverState

import concurrency.Completable
import concurrency.CompletableSource

import functional.Function

import kotlin.jvm.functions.Function1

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
