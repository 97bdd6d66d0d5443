package rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

object ObservableFromArray {

    @JvmStatic
    fun <T : Any> fromArray(vararg args: T): Observable<T> {
        // The emitter is completed after the loop, so subscribers receive the items and then a
        // completion signal.
        return Observable.create { emitter ->
            emitArray(args, emitter)
        }
    }

    private fun <T : Any> emitArray(args: Array<out T>, emitter: ObservableEmitter<T>) {
        for (arg in args) {
            emitter.onNext(arg)
        }
        emitter.onComplete()
    }
}
