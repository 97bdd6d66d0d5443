/*
 * Turns errors from an Observable or Single into a source that only fails. An UnknownHostException
 * is wrapped in OfflineException, and any other error is rethrown unchanged.
 * resumeOnOfflineObservable and resumeOnOfflineSingle install the two fallback objects with
 * onErrorResumeNext.
 */
package app.connectivity

import communication.net.OfflineException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.net.UnknownHostException

object OfflineErrorMapping {

    object ObservableOfflineFallback : Function<Throwable, ObservableSource<Nothing>> {

        override fun apply(t: Throwable): ObservableSource<Nothing> = toOfflineSource(t)

        // A missing host is reported as being offline, every other error is passed on.
        fun toOfflineSource(t: Throwable): ObservableSource<Nothing> =
                Observable.create<Nothing> { emitter ->
                    if (t is UnknownHostException) {
                        // tryOnError drops the error when the downstream is already disposed, so
                        // it is not reported as undeliverable.
                        emitter.tryOnError(OfflineException(t))
                    } else {
                        emitter.tryOnError(t)
                    }
                }

    }

    object SingleOfflineFallback : Function<Throwable, SingleSource<Nothing>> {

        override fun apply(t: Throwable): SingleSource<Nothing> = toOfflineSource(t)

        // A missing host is reported as being offline, every other error is passed on.
        fun toOfflineSource(t: Throwable): SingleSource<Nothing> =
                Single.create<Nothing> { emitter ->
                    if (t is UnknownHostException) {
                        emitter.tryOnError(OfflineException(t))
                    } else {
                        emitter.tryOnError(t)
                    }
                }

    }

}

/**
 * The fallback never emits items, so items sent before the error still pass through and the stream
 * still fails; only the error's type can change.
 */
internal fun <T> Observable<T>.resumeOnOfflineObservable(): Observable<T> {
    return onErrorResumeNext(OfflineErrorMapping.ObservableOfflineFallback)
}

internal fun <T> Single<T>.resumeOnOfflineSingle(): Single<T> {
    return onErrorResumeNext(OfflineErrorMapping.SingleOfflineFallback)
}
