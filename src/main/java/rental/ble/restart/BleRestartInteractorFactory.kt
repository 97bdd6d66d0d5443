package rental.ble.restart

import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import rental.domain.BleRestarter

/**
 * Resolves both providers on each get, so every call builds a new interactor.
 */
class BleRestartInteractorFactory(
    private val bleRestarter: a_2<BleRestarter>,
    private val throttleScheduler: a_2<v_2>
) : e_2<BleRestartInteractor> {
    override fun get(): BleRestartInteractor =
        newInstance(bleRestarter.get(), throttleScheduler.get())

    companion object Factory {
        @JvmStatic
        fun create(
            bleRestarter: a_2<BleRestarter>,
            throttleScheduler: a_2<v_2>
        ): BleRestartInteractorFactory =
            BleRestartInteractorFactory(bleRestarter, throttleScheduler)

        // Direct construction path that skips the providers.
        fun newInstance(
            bleRestarter: BleRestarter,
            throttleScheduler: v_2
        ): BleRestartInteractor = BleRestartInteractor(bleRestarter, throttleScheduler)
    }
}
