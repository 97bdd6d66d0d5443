package communication.net

import app.connectivity.ConnectivityRetry
import concurrency.Completable
import concurrency.Maybe
import concurrency.Observable2
import concurrency.Single
import connectivity.NetworkConnectivityProvider
import di.ConnectivityInjector

/**
 * Frame 1 of a fresh exception's trace is the direct caller of this function. When it is used as a
 * default argument, that caller is the function that takes the default, not the code that called
 * that function.
 */
private fun defaultCallerTag(): String {
    val trace = Exception().getStackTrace()
    val n = trace[1]
    return n.getClassName() + " at line: " + n.getLineNumber()
}

fun Completable.withConnectivityTag(tag: String = defaultCallerTag(),
                                    networkConnectivityProvider: NetworkConnectivityProvider = ConnectivityInjector.defaultNetworkConnectivityProvider()
): Completable {
    // Retry is wired to the provider's connected state, and the tag labels this stream. The other
    // three wrappers follow the same pattern for Maybe, Observable2 and Single.
    return ConnectivityRetry.retryCompletableWhenConnected(this, networkConnectivityProvider.getConnectedState(), tag)
}

fun <T> Maybe<T>.withConnectivityTagFlow(tag: String = defaultCallerTag(),
                                         networkConnectivityProvider: NetworkConnectivityProvider = ConnectivityInjector.defaultNetworkConnectivityProvider()
): Maybe<T> {
    return ConnectivityRetry.retryMaybeWhenConnected(this, networkConnectivityProvider.getConnectedState(), tag)
}

fun <T> Observable2<T>.withConnectivityTagStateFlow(tag: String = defaultCallerTag(),
                                                   networkConnectivityProvider: NetworkConnectivityProvider = ConnectivityInjector.defaultNetworkConnectivityProvider()
): Observable2<T> {
    return ConnectivityRetry.retryObservableWhenConnected(this, networkConnectivityProvider.getConnectedState(), tag)
}

fun <T> Single<T>.withConnectivityTagSharedFlow(tag: String = defaultCallerTag(),
                                                 networkConnectivityProvider: NetworkConnectivityProvider = ConnectivityInjector.defaultNetworkConnectivityProvider()
): Single<T> {
    return ConnectivityRetry.retrySingleWhenConnected(this, networkConnectivityProvider.getConnectedState(), tag)
}
