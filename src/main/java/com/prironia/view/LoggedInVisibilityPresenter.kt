/*
 * Turns the account's logged-in stream into a visibility flag for a StateReceiver, keeping the
 * subscription from onStart until unsubscribe.
 */
package com.prironia.view

import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.j40.b
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import com.prironia.account.UserAccountManager
import com.prironia.rx.observers.subscribeObservableStrictly

class LoggedInVisibilityPresenter(
        private val userAccountManager: UserAccountManager,
        private val mainThread: u
) {
    private lateinit var disposable: b
    var invert = true

    fun onStart(view: StateReceiver<Boolean>) {
        // Visible when the login flag differs from invert: logged out with invert true gives true.
        disposable = userAccountManager.getLoggedIn()
                .E0 { (!invert && it) || (invert && !it) }
                .M0(mainThread)
                .subscribeObservableStrictly(onSuccess = { visible ->
                    view.updateState(visible)
                })
    }

    /**
     * Needs onStart first; otherwise the lateinit disposable is unset and access throws.
     */
    fun unsubscribe() {
        disposable.dispose()
    }
}
