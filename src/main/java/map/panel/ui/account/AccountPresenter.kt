/*
 * Hands the interactor's AppEvent stream and the given scheduler to SimpleStartStopPresenter, and
 * passes each panel action straight to the interactor with no logic of its own.
 */
package map.panel.ui.account

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import scopes.Injectable
import app.notification.AppEvent

/**
 * See documentation on [AccountInteractor]
 */
@Injectable
public class AccountPresenter(
    private val interactor: AccountInteractor,
    scheduler: Scheduler,
) : SimpleStartStopPresenter<AppEvent>(interactor.getState(), scheduler) {

    public fun dismissLoyaltyNotification() {
        interactor.dismissLoyaltyNotification()
    }

    public fun dismissOnBoardingSuccess() {
        interactor.dismissOnBoardingSuccess()
    }

    public fun hideRadarHint() {
        interactor.hideRadarHint()
    }

    /**
     * Both the analytics event and the map dismissal happen inside the interactor.
     */
    public fun onRadarClicked() {
        interactor.onRadarClicked()
    }
}
