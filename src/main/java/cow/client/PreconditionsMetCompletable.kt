/*
 * Adapts a function from DriverState to Completable into an RxJava Function, so a Completable can
 * follow a driver state emission, for example through flatMapCompletable.
 */
package cow.client

import cow.driver.incoming.DriverState

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

private class PreconditionsMetCompletable(private val func: (DriverState) -> Completable) :
    Function<DriverState, CompletableSource> {
    override fun apply(it: DriverState): CompletableSource {
        return func(it)
    }
}
