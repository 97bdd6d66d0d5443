/*
 * Dagger factory for BleRestartPanelInteractor. It keeps providers for a BleRestartInteractor and
 * for a ReservedVehicleController, the latter under the name blinkiInteractor. Each get resolves
 * both providers and passes the results to newInstance, so every call yields a new panel
 * interactor, wired to whatever instances those providers return.
 */
package rental.ble.restart

import app.config.ReservedVehicleController
import javax.inject.Provider

class BleRestartPanelFactory(
    private val bleRestartInteractor: Provider<BleRestartInteractor>,
    private val blinkiInteractor: Provider<ReservedVehicleController>
) : dagger.internal.Factory<BleRestartPanelInteractor> {
    override fun get(): BleRestartPanelInteractor =
        newInstance(bleRestartInteractor.get(), blinkiInteractor.get())

    companion object Factory {
        @JvmStatic
        fun create(
            bleRestartInteractor: Provider<BleRestartInteractor>,
            blinkiInteractor: Provider<ReservedVehicleController>
        ): BleRestartPanelFactory = BleRestartPanelFactory(
                bleRestartInteractor,
                blinkiInteractor
            )

        fun newInstance(
                bleRestartInteractor: BleRestartInteractor,
                blinkiInteractor: ReservedVehicleController
        ): BleRestartPanelInteractor = BleRestartPanelInteractor(
                bleRestartInteractor,
                blinkiInteractor
            )
    }
}
