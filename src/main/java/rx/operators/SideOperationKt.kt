/*
 * Applies SideOperation to an Observable via lift, one side Completable per item.
 */
@file:JvmName("SideOperationKt")

package rx.operators

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

fun <T> Observable<T>.wrapSideOperation(sideOperation: (T) -> Completable): Observable<T> {
    return lift(SideOperation(sideOperation))
}
