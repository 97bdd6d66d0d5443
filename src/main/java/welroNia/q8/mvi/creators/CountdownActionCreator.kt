/*
 * Turns the stream of screen states into countdown actions. Each distinct voucher state starts a
 * fresh one-second ticker. On every tick, the clock and the state's flags decide between the
 * remaining time and a loading action.
 */
package welroNia.q8.mvi.creators

import app.info.display.ClockProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import welroNia.q8.domain.WelroNiaQ8State
import welroNia.q8.domain.Q8VoucherViewState
import welroNia.q8.mvi.WelroNiaQ8Action
import scopes.Injectable
import rx.extensions.filterNotEmpty as unwrapOptional
import rx.model.toOptional
import java.util.concurrent.TimeUnit

@Injectable
class CountdownActionCreator(
    private val clockProvider: ClockProvider,
    private val scheduler: Scheduler
) : (Observable<WelroNiaQ8State>) -> Observable<WelroNiaQ8Action> {

    override fun invoke(recursiveState: Observable<WelroNiaQ8State>): Observable<WelroNiaQ8Action> {
        // Only states with a present voucherState that holds a voucher pass. distinctUntilChanged
        // keeps an unchanged voucher state from restarting the ticker, switchMap drops the old
        // ticker when a new state arrives, and the final distinctUntilChanged drops consecutive
        // equal actions.
        return recursiveState
            .map { it.voucherState.toOptional() }
            .unwrapOptional()
            .filter { it.voucher != null }
            .distinctUntilChanged()
            .switchMap { state: Q8VoucherViewState ->
                // Re-evaluates the voucher every second and emits the remaining time while it is active
                Observable.interval(1, TimeUnit.SECONDS, scheduler)
                    .map {
                        val now = clockProvider.millis()
                        // All four checks must pass for a timer update. Because interval first
                        // fires after one period, a new state yields its first action about one
                        // second later.
                        if (state.voucher != null && state.voucher.isActive(now) && state.isExpired.not() && state.isLoading.not()) {
                            WelroNiaQ8Action.VoucherAction.TimerUpdate(state.voucher.timeRemaining(now))
                        } else {
                            WelroNiaQ8Action.VoucherAction.VoucherLoading
                        }
                    }
            }
            .ofType(WelroNiaQ8Action::class.java)
            .distinctUntilChanged()
    }
}
