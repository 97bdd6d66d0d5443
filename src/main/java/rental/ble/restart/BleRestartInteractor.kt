/*
 * Turns restart requests into a stream of restart states. requestRestart pushes into a
 * PublishRelay. restartStates lets through at most one request per 10-second window, runs a
 * restart for each request it accepts, and starts with Idle. Nothing is shared across subscribers,
 * so each subscriber gets its own throttle window and its own restart per request. Requests made
 * while nobody is subscribed are lost.
 */
package rental.ble.restart

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import dagger.Module
import rental.domain.BleRestarter
import rx.extensions.andThenItem
import java.util.concurrent.TimeUnit

@Module
class BleRestartInteractor(
    bleRestarter: BleRestarter,
    private val throttleScheduler: Scheduler,
) {

    /**
     * PublishRelay keeps no past values and never terminates, so a late subscriber sees no earlier
     * requests.
     */
    private val restartRelay = PublishRelay.create<Unit>()

    /**
     * With requests at 0 s, 3 s and 12 s, the throttle passes 0 s and 12 s and drops 3 s.
     * distinctUntilChanged then drops back-to-back repeats of the same state object.
     */
    val restartStates: Observable<RestartState> = restartRelay
        .throttleFirst(10L, TimeUnit.SECONDS, throttleScheduler)
        .flatMap(RestartTrigger(bleRestarter))
        .startWithItem(RestartState.Idle)
        .distinctUntilChanged()

    fun requestRestart() = restartRelay.accept(Unit)

    private class RestartTrigger(private val restarter: BleRestarter): Function<Unit, ObservableSource<out RestartState>> {

        override fun apply(signal: Unit): ObservableSource<out RestartState> {
            // startWithItem puts Restarting ahead of whatever
            // restartCompletable().andThenItem(Idle) emits, so each accepted request first reports
            // Restarting.
            return restarter.restartCompletable()
                    .andThenItem<RestartState>(RestartState.Idle)
                    .startWithItem(RestartState.Restarting)
        }
    }
}
