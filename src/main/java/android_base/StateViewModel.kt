/*
 * A ViewModel whose StateStore starts from the initial value. Its tracked subscriptions are
 * disposed when the ViewModel is cleared.
 */
package android_base

import androidx.lifecycle.ViewModel

open class StateViewModel<T : Any>(
        initial: T
) : ViewModel(),
    StateStore<T> by StateStore.createStore(initial),
    AutoDispose by AutoDispose() {

    private val value: T = initial

    override fun onCleared() {
      super.onCleared()
      disposeAll()
    }
}
