/*
 * Supplies the BluetoothController for the dependency graph. It takes an interactor from its
 * provider and passes it to the module's provideBluetoothController.
 */
package bluetooth

import app.config.BluetoothController
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class BluetoothControllerProvider(
        private val module: BluetoothModule,
        private val interactorProvider: Provider<BluetoothAdapterInteractor>
) : Factory<BluetoothController> {

    override fun get(): BluetoothController {
        val interactor = interactorProvider.get()
        return provideBluetoothController(module, interactor)
    }

    companion object {

        @JvmStatic
        fun create(
                module: BluetoothModule,
                interactorProvider: Provider<BluetoothAdapterInteractor>
        ): BluetoothControllerProvider {
            // Keeps the module instance; a new interactor is fetched on each get.
            return BluetoothControllerProvider(module, interactorProvider)
        }

        fun provideBluetoothController(
                module: BluetoothModule,
                interactor: BluetoothAdapterInteractor
        ): BluetoothController {
            // Throws NullPointerException with this message if the module returns null, so a
            // caller of get never receives null.
            return Preconditions.checkNotNull(
                    module.provideBluetoothController(interactor),
                    "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
