package rx

import io.reactivex.rxjava3.core.Completable as a_2
import io.reactivex.rxjava3.core.CompletableEmitter as b_2
import io.reactivex.rxjava3.exceptions.Exceptions
import java.util.concurrent.Callable

object CompletableFromCallable {

    fun fromCallable(callable: Callable<*>): a_2 {
        return a_2.create { emitter ->
            callAndComplete(callable, emitter)
        }
    }

    private fun callAndComplete(callable: Callable<*>, emitter: b_2) {
        try {
            callable.call()
            // onComplete runs only if call() returned without throwing; the callable's return
            // value is discarded.
            emitter.onComplete()
        } catch (exception: Exception) {
            // Fatal errors are rethrown here rather than routed to the emitter.
            Exceptions.throwIfFatal(exception)

            // tryOnError avoids an undeliverable-error crash once the subscriber has disposed.
            emitter.tryOnError(exception)
        }
    }
}
