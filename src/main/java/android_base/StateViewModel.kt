package android_base

import androidx.lifecycle.ViewModel

open class StateViewModel<T : Any>(
        initial: T
) : ViewModel(),
    StateHolder<T> by StateHolder.create(initial),
    AutoDispose by AutoDispose.create() {

    private val value: T = initial

    /**
     * Subscriptions end when the view model is cleared, not when a screen stops.
     */
    override fun onCleared() {
      super.onCleared()
      disposeAll()
    }
}
