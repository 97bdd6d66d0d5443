package rental.ble.restart

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.ObservableSource as s_2
import io.reactivex.rxjava3.core.Scheduler as v_2
import io.reactivex.rxjava3.functions.Function as l_2
import dagger.Module as d_2
import rental.domain.BleRestarter
import rx.extensions.andThenItem
import java.util.concurrent.TimeUnit

@d_2
class BleRestartInteractor(
    bleRestarter: BleRestarter,
    private val throttleScheduler: v_2,
) {

    private val restartRelay = PublishRelay.create<Unit>()

    /**
     * Requests are limited to one per 10 seconds on the given scheduler; the stream starts as
     * Idle.
     */
    val restartStates: o_2<RestartState> = restartRelay
        .throttleFirst(10L, TimeUnit.SECONDS, throttleScheduler)
        .flatMap(RestartTrigger(bleRestarter))
        .startWithItem(RestartState.Idle)
        .distinctUntilChanged()

    /**
     * Only emits the request signal; the restart itself runs in restartStates.
     */
    fun requestRestart() = restartRelay.accept(Unit)

    private class RestartTrigger(private val restarter: BleRestarter): l_2<Unit, s_2<out RestartState>> {

        // Emits Restarting first, then Idle once the restart completes.
        override fun apply(signal: Unit): s_2<out RestartState> {
            return restarter.restartCompletable()
                    .andThenItem<RestartState>(RestartState.Idle)
                    .startWithItem(RestartState.Restarting)
        }
    }
}
