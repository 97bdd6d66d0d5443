@file:JvmName("SideOperationKt")

package rx.operators

import reactive.Completable
import reactive.Observable2

/**
 * Items are emitted without waiting for the side Completable; its errors end the stream.
 */
fun <T> Observable2<T>.wrapSideOperation(sideOperation: (T) -> Completable): Observable2<T> {
    return lift(SideOperation(sideOperation))
}
