/*
 * Drives the survey screen. attachView stores the view and subscribes to the interactor's login
 * state, switching between form and login prompt on the mainThread scheduler. submit records an
 * analytics action, shows progress and sends the rating, then reports success or failure to the
 * view. Both subscriptions go into one container, on which onStop calls e().
 */
package com.prironia.survey.ui

import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.j40.a
import sysalio.velbetia.sdk.presenter.Presenter
import sysalio.velbetia.sdk.presenter.PresenterView
import sysalio.velbetia.sdk.survey.SurveyInteractor
import com.prironia.analytics.Analytics
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.survey.model.RatingData

class SyveFenSurveyPresenter(
        private val interactor: SurveyInteractor,
        private val analytics: Analytics,
        private val mainThread: u
) : Presenter<SyveFenSurveyPresenter.View> {

    interface View : PresenterView {
        fun showRatingForm()
        fun showLoginPrompt()
        fun onSubmitted()
        fun showSubmitting()
        fun onSubmitFailed()
    }

    private val subscriptions = a()
    /**
     * Set only in attachView, so calling submit before attaching throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: View

    override fun attachView(view: View) {
        this.view = view
        subscriptions.b(subscribeToLoginState())
    }

    override fun onStop() {
        subscriptions.e()
    }

    fun submit(ratingData: RatingData) {
        // The action is tracked before sending, so failed attempts are counted too.
        analytics.trackAction("action_rate_trip")

        view.showSubmitting()
        sendRating(ratingData)
    }

    /**
     * A logged-in emission shows the rating form; a logged-out one shows the login prompt.
     */
    private fun subscribeToLoginState() = interactor.observeLoginState().M0(mainThread).subscribeObservableStrictly { loggedIn ->
        if (loggedIn) {
            view.showRatingForm()
        } else {
            view.showLoginPrompt()
        }
    }

    private fun sendRating(data: RatingData) {
        // This subscription shares the container with the login-state one, so onStop affects both.
        subscriptions.b(interactor.sendRating(data)
                .C(mainThread)
                .L(
                        { onSendSuccess() },
                        { onSendError(it) }
                ))
    }

    private fun onSendSuccess() {
        view.onSubmitted()
    }

    private fun onSendError(throwable: Throwable) {
        view.onSubmitFailed()
    }

}
