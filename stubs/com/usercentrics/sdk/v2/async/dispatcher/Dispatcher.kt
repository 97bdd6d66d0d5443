// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served; the tree
// holds only some of its models): its dispatcher, which runs a block on the given
// coroutine scope and hands its outcome to the success or failure callback.
package com.usercentrics.sdk.v2.async.dispatcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class Dispatcher(private val scope: CoroutineScope) {
    fun <T> dispatch(block: suspend () -> T): DispatcherResult<T> =
        DispatcherResult(scope.async { runCatching { block() } }, scope)
}

class DispatcherResult<T>(private val outcome: Deferred<Result<T>>, private val scope: CoroutineScope) {
    fun onSuccess(callback: suspend (T) -> Unit): DispatcherResult<T> {
        scope.launch { outcome.await().onSuccess { callback(it) } }
        return this
    }

    fun onFailure(callback: suspend (Throwable) -> Unit): DispatcherResult<T> {
        scope.launch { outcome.await().onFailure { callback(it) } }
        return this
    }
}
