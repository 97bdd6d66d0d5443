/*
 * Checks the entered password, runs the PIN send request and turns its outcome into RequestPinView
 * callbacks. attachView must come before any other call, because view is lateinit. detachView
 * disposes every pending request. A non-empty password shows progress and subscribes to the
 * repository call observed on the main-thread scheduler. Completion maps to true and any error to
 * false, so the subscriber always gets one boolean. It then either closes with a success toast or
 * shows a red failure subtitle.
 */
package account.pin.ui

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import feature.account.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import pin.PinRepository
import rx.observers.subscribeStrictly
import scopes.Injectable

@Injectable
class RequestPinPresenter(
    private val requestApiClient: PinRepository,
    private val mainThread: Scheduler
) {

    private val disposables = CompositeDisposable()

    private lateinit var view: RequestPinView

    fun attachView(view: RequestPinView) {
        this.view = view
    }

    fun detachView() {
        disposables.dispose()
    }

    fun submitPin(password: String) {
        // For example, "" shows the empty-password error and sends nothing, while "abc" starts the
        // request.
        if (password.isNotEmpty()) {
            performResetPinRequest(password)
        } else {
            view.onShowInputError(R.string.request_pin_empty_password)
        }
    }

    fun showResetPassword() {
        view.onShowResetPassword()
    }

    fun hideWithError() {
        view.onHideWithError()
        // Hides the spinner even though the dialog is being dismissed.
        view.onUpdateProgress(false)
    }

    // region private
    private fun hideWithSuccess() {
        view.onHideSuccess(R.string.request_pin_success)
    }

    private fun performResetPinRequest(password: String) {
        view.onUpdateProgress(true)
        disposables.add(
            requestApiClient.sendPin(password)
                .observeOn(mainThread)
                // Emits true once the request completes; any error maps to false
                .andThen(Single.just(true))
                .onErrorReturn { errorToFalse(it) }
                .subscribeStrictly(
                    onSuccess = {
                        view.onUpdateProgress(false)
                        if (it) hideWithSuccess() else {
                            // The dialog stays open, so the user can retry with another password.
                            view.onShowTitle(R.string.request_pin_failed, R.color.request_pin_error)
                        }
                    }
                )
        )
    }

    private fun errorToFalse(e: Throwable): Boolean = false
    // endregion
}
