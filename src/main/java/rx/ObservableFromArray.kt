package rx

import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.ObservableEmitter as p_2

object ObservableFromArray {

    @JvmStatic
    fun <T : Any> fromArray(vararg args: T): o_2<T> {
        // The emitter is completed after the loop, so subscribers receive the items and then a
        // completion signal.
        return o_2.create { emitter ->
            emitArray(args, emitter)
        }
    }

    private fun <T : Any> emitArray(args: Array<out T>, emitter: p_2<T>) {
        for (arg in args) {
            emitter.onNext(arg)
        }
        emitter.onComplete()
    }
}
