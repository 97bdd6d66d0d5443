/*
 * Wraps an upstream source so that subscribers can trigger it again on demand. In l1, refreshRelay
 * seeded with Unit goes through a call that runs subscribeUpstream, and the result is handed to
 * the observer. Each upstream value and error is pushed into updateCompletionRelay, and the value
 * built by refresh consumes that relay, rethrowing any carried error.
 */
package com.prironia.rx.observables

import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.t
import sysalio.velbetia.sdk.rxextensions.withAction
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.jakewharton.rxrelay3.PublishRelay

/**
 * Special [n] which subscribes its upstream again each time its [refresh] method is called.
 * Refreshing without an active subscriber fails with an [IllegalStateException].
 */
class RefreshableObservable<T> internal constructor(private val upstream: n<T>) : n<T>() {
    companion object {
        fun <T> n<T>.toRefreshable(): RefreshableObservable<T> = RefreshableObservable(this)
    }

    private val refreshRelay = PublishRelay.Q1<Unit>()
    /**
     * Carries upstream outcomes: an empty Optional for each value and a wrapped Throwable for each
     * error.
     */
    private val updateCompletionRelay = PublishRelay.Q1<Optional<Throwable>>()

    fun refresh(): a = updateCompletionRelay.w1 { it.isEmpty() }
        .V { it.throwIfError() }
        .w0()
        .withAction {
            if (refreshRelay.R1()) {
                refreshRelay.accept(Unit)
            } else {
                throw IllegalStateException("Refreshing inactive RefreshableObservable is not possible")
            }
        }

    override fun l1(observer: t<in T>) {
        refreshRelay.h1(Unit).o1 {
            subscribeUpstream()
        }.b(observer)
    }

    private fun subscribeUpstream() = upstream
        .V(::emitEmpty)
        .T(::emitError)

    /**
     * The parameter is unused, because any upstream value counts as a successful update.
     */
    private fun emitEmpty(ignored: Any?) {
        updateCompletionRelay.accept(Optional.empty<Throwable>())
    }

    private fun emitError(error: Throwable) {
        updateCompletionRelay.accept(error.toOptional())
    }

    /**
     * Throws the carried error inside the refresh chain; an empty Optional yields Unit.
     */
    private fun Optional<Throwable>.throwIfError(): Unit = this.value?.let {
        throw it
    } ?: Unit
}
