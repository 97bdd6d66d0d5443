package rental.domain

import android.content.Context
import androidUtils.LogScope
import commonutils.ToastWrapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit
import scopes.InjectableMarker
import rx.extensions.withAction
import app.logging3.Logger2 as Logger
import app.config.BluetoothController

@InjectableMarker()
class BleRestarter(
    private val adapter: BluetoothController,
    private val context: Context,
    private val timingScheduler: Scheduler,
) {
    /**
     * The adapter state check in buildRestartFlow happens inside this lambda, not when the class
     * is constructed.
     */
    private val restart: Completable = Completable.defer { buildRestartFlow() } //runs disableBle() and waits for the result to emit, then runs enableBle() and waits for it to emit
        .timeout(5L, TimeUnit.SECONDS, timingScheduler,
            Completable.complete().doOnSubscribe {
                ToastWrapper.show(context, "Restarting Bluetooth timed out", ToastWrapper.Scope.BLE_CONNECTION)
                Logger.log(LogScope.START_RENTAL, "Restarting Bluetooth timed out")
            }
        )
        .onErrorComplete()
        .toObservable<Unit>()
        .ignoreElements()

    /**
     * Every caller gets the same stored instance, not a newly built flow.
     */
    fun restartCompletable(): Completable = restart

    // The state we wanted doesn't happen immediately, so we need to wait for it to happen
    private fun executeAndWaitForStatus(status: Int, action: () -> Unit): Completable {
        // Runs the action, then polls the adapter state until it reaches the expected status
        return pollBleState()
            .withAction { action() } //execute provided callback
            .filter(StatusPredicate(status)) //wait until status is expected
            .firstOrError() //and ignore everything else
            .ignoreElement()
    }

    // Polls the adapter state every 50 ms and emits only changes
    private fun pollBleState(): Observable<Int> = Observable.interval(0L, 50L, TimeUnit.MILLISECONDS, timingScheduler)
        .map {
            // The first read happens at tick 0, so the current state is seen at once.
            // distinctUntilChanged then stops repeated equal readings from reaching the predicate.
            adapter.getState()
        }
        .distinctUntilChanged()

    // 10 = BluetoothAdapter.STATE_OFF
    private fun disableBle() = executeAndWaitForStatus(10) {
        Logger.log(LogScope.START_RENTAL, "Disabling Bluetooth before start rental")
        adapter.disable()
    }

    // 12 = BluetoothAdapter.STATE_ON
    private fun enableBle(): Completable {
        return executeAndWaitForStatus(12) {
            Logger.log(LogScope.START_RENTAL, "Re-enabling Bluetooth before start rental")
            adapter.enable()
        }.doOnComplete {
            onBluetoothRestarted()
        }
    }

    private fun onBluetoothRestarted() {
        Logger.log(LogScope.START_RENTAL, "Bluetooth restarted")
        ToastWrapper.show(context, "Bluetooth restarted!", ToastWrapper.Scope.BLE_CONNECTION)
    }

    private fun buildRestartFlow(): CompletableSource {
        // When the adapter reports it is not connected, the disable step and the 100 ms pause are
        // skipped.
        return if (adapter.isConnected()) {
            disableBle()
                .delay(100L, TimeUnit.MILLISECONDS, timingScheduler)
                .andThen(enableBle())
        } else {
            enableBle()
        }
    }

    private class StatusPredicate<T>(val status: Int) : Predicate<T> {

        override fun test(t: T): Boolean {
            // This throws ClassCastException if an element is not a Number. pollBleState only
            // emits Int values, so that does not happen here.
            val numericValue = (t as Number).toInt()
            return matchesStatus(numericValue)
        }

        fun matchesStatus(statusValue: Int): Boolean {
            return when (statusValue) {
                status -> true
                else -> false
            }
        }
    }

    companion object
}
