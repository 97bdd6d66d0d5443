/*
 * Binds the dialog to ResetPasswordViewModel: the base presenter is built from the view model's
 * state stream and the main scheduler, and requestReset forwards the raw input.
 */
package account.password.ui

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import scopes.Injectable
import account.password.reset.ResetPasswordViewModel

@Injectable
class ResetPasswordPresenter(
    private val resetPasswordInteractor: ResetPasswordViewModel,
    private val mainScheduler: Scheduler
) : SimpleStartStopPresenter<ResetPasswordState>(resetPasswordInteractor.state, mainScheduler) {

    fun requestReset(emailOrPhone: String?) {
        // A null or empty value is passed through unchanged.
        resetPasswordInteractor.submitEmailOrPhone(emailOrPhone)
    }
}
