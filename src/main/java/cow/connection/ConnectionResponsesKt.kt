@file:JvmName("ConnectionResponsesKt")

package cow.connection

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import cow.CowException

/** Merges in a disconnection error that is emitted once a disconnection is reported. */
fun <T> Observable<T>.failOnDisconnection(connectionResponses: ConnectionResponses): Observable<T> {
    // The resulting error is merged with this stream, so it fails the merged result as soon as it
    // is emitted.
    val disconnection = connectionResponses.disconnections()
            .firstOrError()
            .flatMap { Single.error<T>(CowException.disconnectionError()) }
            .toObservable()
    return Observable.merge(this, disconnection)
}

/** Races this completable against a disconnection, which fails with a disconnection error. */
fun Completable.failOnDisconnection(connectionResponses: ConnectionResponses): Completable {
    val disconnection = connectionResponses.disconnections()
            .firstOrError()
            .flatMapCompletable { Completable.error(CowException.disconnectionError()) }
    // amb subscribes to both sources; whichever signals first decides the result, and the other is
    // disposed.
    return Completable.amb(listOf(this, disconnection))
}

/**
 * Only the first item is taken. If the disconnection error comes first, the Single fails with it.
 */
fun <T> Single<T>.failOnDisconnection(connectionResponses: ConnectionResponses): Single<T> {
    return toObservable()
            .failOnDisconnection(connectionResponses)
            .firstOrError()
}
