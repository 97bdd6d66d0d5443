/*
 * Maps the BluetoothController interface onto BluetoothAdapterInteractor, and each method forwards
 * to the interactor.
 */
package bluetooth

import app.config.BluetoothController
import scopes.Injectable

class BluetoothModule {

    @Injectable
    fun provideBluetoothController(interactor: BluetoothAdapterInteractor): BluetoothController =
            BluetoothAdapterController(interactor)

    class BluetoothAdapterController(private val interactor: BluetoothAdapterInteractor) : BluetoothController {

        override fun getState(): Int = interactor.getAdapterState()

        // Needs both checks: with no adapter, isEnabled reports true, so only isSupported makes
        // the result false.
        override fun isConnected() = interactor.isSupported() && interactor.isEnabled()

        override fun disable() {
            interactor.disable()
        }

        override fun enable() {
            interactor.enable()
        }

        // Hands back the interactor's results stream, which starts with Failed.
        override fun observeStatus() = interactor.results

        override fun isEnabled(): Boolean  = interactor.isEnabled()
    }
}
