package android_base

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import rx.observers.subscribeStrictly

/**
 * Contract for state stores.
 */
interface StateStore<S> {

    /**
     * Updates store state.
     */
    fun updateState(change: S.() -> S)

    /**
     * Convenience method to subscribe to this state store without needing to call [StateStore.stateStream] for common use case.
     */
    fun observeState(update: (state: S) -> Unit): Disposable {
        return stateStream.subscribeStrictly(onNext = update)
    }

    /**
     * Stream of store state.
     */
    val stateStream: Observable<S>

    companion object StoreFactory {

        fun <S : Any> createStore(initial: S): StateStore<S> {
            return RelayStateStore(initial)
        }

        private class RelayStateStore<S : Any>(private val initial: S) : StateStore<S> {

            private val relay = BehaviorRelay.createDefault(initial)

            override fun updateState(change: S.() -> S) {
                // The relay starts with a value, so the null fallback to the initial state only
                // satisfies the nullable return type.
                val current = relay.value ?: initial
                val next = change(current)
                // A change that returns an equal state emits nothing, so subscribers never see
                // duplicate states.
                if (next != current) relay.accept(next)
            }

            /**
             * hide() keeps callers from casting the stream back to the relay and pushing values
             * past updateState.
             */
            override val stateStream: Observable<S> get() = relay.hide()
        }
    }

}
