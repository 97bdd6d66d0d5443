/*
 * Turns focus changes into the account panel's AppEvent stream and forwards the panel's user
 * actions to separate collaborators. The stream is built inside defer, so each subscription starts
 * its own focus subscription on the computation scheduler. The action methods are independent of
 * the stream and of each other.
 */
package map.panel.ui.account

import android.annotation.SuppressLint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import app.focus.FocusChangeInteractor
import scopes.Injectable
import dalnotra.Refreshable
import map.NotificationStateProvider
import map.focus.NoFocus
import app.notification.AppEvent
import onboarding.reggie.ReggieOnBoardingSuccessNotificationInteractor as OnBoardingSuccessNotificationInteractor
import app.radar.map.LoadingListener
import app.radar.map.MapEventListener

/**
 * Provides the message hub state for the account panel while nothing on the map is focused, and the idle state
 * otherwise.
 */
@Injectable
public class AccountInteractor(
    private val focusChangeInteractor: FocusChangeInteractor,
    private val messageHubProvider: NotificationStateProvider,
    private val radarInteractor: MapEventListener,
    private val radarHintModel: LoadingListener,
    private val loyaltyNotificationInteractor: Refreshable,
    private val analytics: AnalyticsTracker,
    private val onBoardingSuccessMessageInteractor: OnBoardingSuccessNotificationInteractor,
    private val computationScheduler: Scheduler,
) {

    /**
     * This is a cold stream with no sharing operator, so every subscriber to getState gets its own
     * focus subscription and its own message hub subscription.
     */
    @SuppressLint("MissingDoc")
    private val state: Observable<AppEvent> = Observable
        .defer {
            // distinctUntilChanged compares focus values before they are mapped. If focus moves
            // from one item to another and neither is NoFocus, both values pass, each maps to
            // false, and switchMap emits Idle again.
            focusChangeInteractor
                .getFocusChanges()
                .subscribeOn(computationScheduler)
                .distinctUntilChanged()
                .map { it is NoFocus }
                .switchMap { selected ->
                    if (selected) {
                        // switchMap disposes this message hub subscription as soon as a newer
                        // focus value arrives.
                        messageHubProvider.getState()
                    } else {
                        Observable.just(AppEvent.Idle)
                    }
                }
        }

    public fun getState(): Observable<AppEvent> = state

    public fun dismissLoyaltyNotification() {
        loyaltyNotificationInteractor.refresh()
    }

    public fun dismissOnBoardingSuccess() {
        onBoardingSuccessMessageInteractor.dismiss()
    }

    public fun hideRadarHint() {
        radarHintModel.hideLoading()
    }

    public fun onRadarClicked() {
        // The unlock request is tracked before the map listener is notified.
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.UnlockRequested)
        radarInteractor.onDismiss()
    }
}
