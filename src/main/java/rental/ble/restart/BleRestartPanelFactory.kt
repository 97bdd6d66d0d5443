package rental.ble.restart

import app.config.ReservedVehicleController
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * Resolves both providers on each get, giving a new panel interactor every time.
 */
class BleRestartPanelFactory(
    private val bleRestartInteractor: a_2<BleRestartInteractor>,
    private val blinkiInteractor: a_2<ReservedVehicleController>
) : e_2<BleRestartPanelInteractor> {
    override fun get(): BleRestartPanelInteractor =
        newInstance(bleRestartInteractor.get(), blinkiInteractor.get())

    companion object Factory {
        @JvmStatic
        fun create(
            bleRestartInteractor: a_2<BleRestartInteractor>,
            blinkiInteractor: a_2<ReservedVehicleController>
        ): BleRestartPanelFactory = BleRestartPanelFactory(
                bleRestartInteractor,
                blinkiInteractor
            )

        // Direct construction path that skips the providers.
        fun newInstance(
                bleRestartInteractor: BleRestartInteractor,
                blinkiInteractor: ReservedVehicleController
        ): BleRestartPanelInteractor = BleRestartPanelInteractor(
                bleRestartInteractor,
                blinkiInteractor
            )
    }
}
