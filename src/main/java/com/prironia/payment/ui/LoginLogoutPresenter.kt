/*
 * Maps the account manager's logged-in flag to LoginState and delivers each state to a view.
 * onStart subscribes and stores the handle in disposable, and onStop disposes it, so calls come in
 * start/stop pairs. Calling onStop before any onStart throws, because the lateinit field is still
 * unset.
 */
package com.prironia.payment.ui

import android.annotation.SuppressLint
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.j40.b
import sysalio.velbetia.sdk.state.StateReceiver
import com.prironia.account.UserAccountManager
import com.prironia.rx.observers.subscribeObservableStrictly

class LoginLogoutPresenter(private val accountController: UserAccountManager, private val scheduler: u) {

    private lateinit var disposable: b

    fun onStart(view: StateReceiver<in LoginState>) {
        // observeOn comes after map, so updateState is the step delivered on scheduler.
        disposable = accountController.loggedIn
                .toObservable()
                .map { mapToState(it) }
                .observeOn(scheduler)
                .subscribeObservableStrictly { view.updateState(it) }
    }

    private fun mapToState(loggedIn: Boolean): LoginState {
        return if (loggedIn) LoginState.LoggedIn else LoginState.LoggedOut
    }

    fun onStop() {
        disposable.dispose()
    }

    @SuppressLint("MissingDoc")
    sealed class LoginState {
        object LoggedOut : LoginState()
        object LoggedIn : LoginState()
    }
}
