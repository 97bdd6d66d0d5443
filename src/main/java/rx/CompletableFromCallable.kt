/*
 * Wraps a Callable in a Completable that runs it on each subscription, ignoring its result and
 * reporting non-fatal exceptions as errors.
 */
package rx

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.exceptions.Exceptions
import java.util.concurrent.Callable

object CompletableFromCallable {

    fun fromCallable(callable: Callable<*>): Completable {
        return Completable.create { emitter ->
            callAndComplete(callable, emitter)
        }
    }

    private fun callAndComplete(callable: Callable<*>, emitter: CompletableEmitter) {
        try {
            callable.call()
            emitter.onComplete()
        } catch (exception: Exception) {
            Exceptions.throwIfFatal(exception)

            // tryOnError drops the error when disposed rather than sending it to global handlers.
            emitter.tryOnError(exception)
        }
    }
}
