/*
 * Dagger factory for BleRestartInteractor. It holds providers for the BleRestarter and the
 * throttle Scheduler and resolves both on each get call. Each call builds a new interactor, and
 * therefore a new relay and a new state stream. create and newInstance are static-style helpers
 * for wrapping providers and for direct construction.
 */
package rental.ble.restart

import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import rental.domain.BleRestarter

class BleRestartInteractorFactory(
    private val bleRestarter: Provider<BleRestarter>,
    private val throttleScheduler: Provider<Scheduler>
) : dagger.internal.Factory<BleRestartInteractor> {
    override fun get(): BleRestartInteractor =
        newInstance(bleRestarter.get(), throttleScheduler.get())

    companion object Factory {
        @JvmStatic
        fun create(
            bleRestarter: Provider<BleRestarter>,
            throttleScheduler: Provider<Scheduler>
        ): BleRestartInteractorFactory =
            BleRestartInteractorFactory(bleRestarter, throttleScheduler)

        fun newInstance(
            bleRestarter: BleRestarter,
            throttleScheduler: Scheduler
        ): BleRestartInteractor = BleRestartInteractor(bleRestarter, throttleScheduler)
    }
}
