@file:JvmName("SideOperationKt")

package rx.operators

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable as Observable2

/**
 * Items are emitted without waiting for the side Completable; its errors end the stream.
 */
fun <T> Observable2<T>.wrapSideOperation(sideOperation: (T) -> Completable): Observable2<T> {
    return lift(SideOperation(sideOperation))
}
