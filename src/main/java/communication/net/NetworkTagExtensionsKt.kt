/*
 * Adds connectivity-aware retry to RxJava Completable, Maybe, Observable and Single streams. Each
 * wrapper passes a connectivity provider's connectedState and a string tag to the matching retry
 * helper. Both defaults are resolved on every call: the tag is read from the current stack, and
 * the provider comes from ConnectivityManagerFactory.
 */
package communication.net

import app.connectivity.retryCompletableWhenConnected
import app.connectivity.retryMaybeWhenConnected
import app.connectivity.retryObservableWhenConnected
import app.connectivity.retrySingleWhenConnected
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import connectivity.NetworkConnectivityProvider
import network.ConnectivityManagerFactory

/**
 * Index 0 of a new stack trace is this function, so index 1 is the frame that called it. The tag
 * is that frame's class name, then " at line: ", then its line number, which is negative when the
 * line is unknown.
 */
private fun defaultCallerTag(): String {
    val trace = Exception().getStackTrace()
    val n = trace[1]
    return n.getClassName() + " at line: " + n.getLineNumber()
}

/**
 * The default provider argument throws IllegalStateException if ConnectivityManagerFactory holds
 * no provider at the moment of the call.
 */
fun Completable.withConnectivityTag(tag: String = defaultCallerTag(),
                                    networkConnectivityProvider: NetworkConnectivityProvider = checkNotNull(ConnectivityManagerFactory.connectivityProvider)
): Completable {
    // Retry is wired to the provider's connected state, and the tag labels this stream. The other
    // three wrappers follow the same pattern for Maybe, Observable and Single.
    return retryCompletableWhenConnected(networkConnectivityProvider.connectedState, tag)
}

fun <T : Any> Maybe<T>.withConnectivityTagFlow(tag: String = defaultCallerTag(),
                                         networkConnectivityProvider: NetworkConnectivityProvider = checkNotNull(ConnectivityManagerFactory.connectivityProvider)
): Maybe<T> {
    return retryMaybeWhenConnected(networkConnectivityProvider.connectedState, tag)
}

fun <T : Any> Observable<T>.withConnectivityTagStateFlow(tag: String = defaultCallerTag(),
                                                   networkConnectivityProvider: NetworkConnectivityProvider = checkNotNull(ConnectivityManagerFactory.connectivityProvider)
): Observable<T> {
    return retryObservableWhenConnected(networkConnectivityProvider.connectedState, tag)
}

fun <T : Any> Single<T>.withConnectivityTagSharedFlow(tag: String = defaultCallerTag(),
                                                 networkConnectivityProvider: NetworkConnectivityProvider = checkNotNull(ConnectivityManagerFactory.connectivityProvider)
): Single<T> {
    return retrySingleWhenConnected(networkConnectivityProvider.connectedState, tag)
}
