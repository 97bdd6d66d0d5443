/*
 * Drives the survey screen: it switches the view between loading and the rating form from the
 * login-state stream, sends a rating and feedback through SyveFenSurveySupervisor, and records
 * screen, completion and skip analytics events. attach must come before any other call, because
 * view is lateinit.
 */
package survey.ui

import analytics.AnalyticScreens
import communication.notifications.NotificationUtil
import io.reactivex.rxjava3.disposables.Disposable
import scopes.Injectable
import rx.observers.subscribeStrictly as strictSubscribe
import rx.observers.subscribeStrictly as strictSubscribeCompletable
import survey.domain.SyveFenSurveySupervisor
import app.config.AnalyticsTracker as Analytics
import app.webview.login.LoginStateObservable as LoggedInState
import io.reactivex.rxjava3.core.Scheduler

@Injectable
internal class SyveFenSurveyPresenter(
    private val analytics: Analytics,
    private val loggedIn: LoggedInState,
    private val notificationUtil: NotificationUtil,
    private val syveFenSurveySupervisor: SyveFenSurveySupervisor,
    private val mainThread: Scheduler,
) {

    private lateinit var view: View

    /**
     * Holds the login-state subscription; clear in detach disposes it but leaves the container
     * usable for the next attach.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    interface View {
        fun showLoading()

        fun showRatingForm()

        fun showSubmitSuccess()

        fun showSubmitError()
    }

    private fun subscribeToLoginState(): Disposable {
        return loggedIn.observe()
            .observeOn(mainThread)
            .strictSubscribe {
                // A true emission shows loading, false shows the form; emissions are moved to
                // mainThread first because they touch views.
                if (it) view.showLoading() else view.showRatingForm()
            }
    }

    fun onRateTripSendClicked(ratingValue: Int, feedback: String) {
        syveFenSurveySupervisor
            .submitSurvey(ratingValue, feedback)
            .doOnSubscribe {
                view.showLoading()
                analytics.trackEvents(Analytics.AnalyticsEvent.SurveyCompleted)
            }
            .observeOn(mainThread)
            .strictSubscribeCompletable(onErrorAction = { view.showSubmitError() }) {
                view.showSubmitSuccess()
            }
    }

    fun onRatingSkipped() {
        analytics.trackEvents(Analytics.AnalyticsEvent.SurveySkipped)
    }

    fun attach(view: View) {
        this.view = view

        analytics.trackScreen(AnalyticScreens.PAGE_RATE_TRIP)
        // Each attach cancels the survey notification and subscribes to login state again.
        notificationUtil.cancelSurveyNotification()

        disposables.addAll(subscribeToLoginState())
    }

    fun detach() {
        disposables.clear()
    }
}
