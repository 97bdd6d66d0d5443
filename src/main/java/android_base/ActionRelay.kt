/*
 * Provides a one-way action bus: create() returns an implementation backed by a PublishRelay, so
 * emit delivers an action only to observers subscribed at that moment. subscribe wraps stream()
 * with subscribeStrictly.
 */
package android_base

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import rx.observers.subscribeStrictly

interface ActionRelay<A : Any> {
    fun stream(): Observable<A>
    fun subscribe(onAction: (A) -> Unit): Disposable {
        return stream().subscribeStrictly(onNext = onAction)
    }
    fun emit(action: A)

    companion object {
        fun <A : Any> create(): ActionRelay<A> {
            return ActionRelayImpl()
        }

        private class ActionRelayImpl<A : Any> : ActionRelay<A> {
            private val relay: com.jakewharton.rxrelay3.PublishRelay<A> = com.jakewharton.rxrelay3.PublishRelay.create()

            override fun stream(): Observable<A> {
                // hide() returns a plain Observable, so callers cannot cast it back to the relay
                // and emit through it.
                return relay.hide()
            }

            override fun emit(action: A) {
                relay.accept(action)
            }
        }
    }
}
