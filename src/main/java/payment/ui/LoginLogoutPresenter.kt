/*
 * Turns the account's signed-in flag into a LoggedIn or LoggedOut state and passes each one to the
 * view's updateState. start subscribes and keeps the subscription, and stop disposes it, so every
 * stop must follow a start.
 */
package payment.ui

import android.annotation.SuppressLint

import di.ActivityComponent

import core.AccountController

import io.reactivex.rxjava3.disposables.Disposable

import rx.observers.subscribeStrict

import sk.v_2

import framework.PresenterView

import tk.l_2

@ActivityComponent
class LoginLogoutPresenter(
  private val accountController: AccountController,
  private val scheduler: v_2
) {

  @SuppressLint("MissingDoc")
  sealed class LoginState {
    object LoggedIn : LoginState()
    object LoggedOut : LoginState()
  }

  private object LoginStateMapper : l_2<Boolean, LoginState> {
    override fun apply(isSignedIn: Boolean): LoginState =
      if (isSignedIn) LoginState.LoggedIn else LoginState.LoggedOut
  }

  /**
   * This is assigned only in start, so calling stop first throws because the lateinit field is
   * still unset.
   */
  private lateinit var disposable: Disposable

  fun start(view: PresenterView<in LoginState>) {
    disposable = accountController.observeSignedIn()
      .L()
      .H0(LoginStateMapper)
      .P0(scheduler)
      .subscribeStrict(onNext = view::updateState)
  }

  fun stop() {
    disposable.dispose()
  }
}
