/*
 * Ties a view's blocking state to the boolean stream from the provider's shouldWait(). onStart
 * subscribes and forwards each value to setBlocking, logging when it is true, and onStop disposes
 * the subscription and drops the view. Calls must alternate strictly between onStart and onStop.
 */
package com.prironia.activity.pendingstartrental

import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.j40.b
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.pendingstartrental.PendingGarraRioView
import sysalio.velbetia.sdk.garrario.ShouldWaitForGarraRioResultProvider
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.utils.LogScope

class PendingGarraRioPresenter(
    private val shouldWaitForGarraRioResultProvider: a<ShouldWaitForGarraRioResultProvider>,
    private val mainThreadScheduler: u
) {

    private var view: PendingGarraRioView? = null
    private var disposable: b? = null

    fun onStart(view: PendingGarraRioView) {
        // Only onStop clears disposable, so a second onStart without an onStop in between throws
        // IllegalStateException.
        check(disposable == null) { "Broken lifecycle for PendingGarraRioPresenter!" }
        this.view = view
        val shouldBlockObservable = this.shouldWaitForGarraRioResultProvider
            .get()
            .shouldWait()
            .M0(mainThreadScheduler)

        // The callback reads the view field rather than the parameter, so a value handled after
        // onStop has nulled it updates no view.
        disposable = shouldBlockObservable.subscribeObservableStrictly { shouldBlock: Boolean ->
            this.view?.setBlocking(shouldBlock)
            if (shouldBlock) {
                Logger.info(LogScope.START_RENTAL, "Pending start rental outside of start rental flow detected, blocking view: ${this.view}")
            }
        }
    }

    fun onStop() {
        // This is safe to call without a prior onStart, because both fields are null-checked or
        // simply overwritten.
        disposable?.dispose()
        view = null
        disposable = null
    }
}
