/*
 * Supplies BluetoothAdapterInteractor to the dependency graph. get reads the activity, the rental
 * reset helper and the device info from their providers and passes them to newInstance, which runs
 * the constructor.
 */
package bluetooth

import androidx.activity.ComponentActivity
import app.vehicle.RentalStateReset
import app.config.DeviceInfoProvider
import dagger.internal.Factory
import javax.inject.Provider

class BluetoothAdapterInteractorProvider(
    private val activityProvider: Provider<ComponentActivity>,
    private val rentalButtonAnimationInteractorProvider: Provider<RentalStateReset>,
    private val appBuildConfigProvider: Provider<DeviceInfoProvider>
) : Factory<BluetoothAdapterInteractor> {

    /**
     * Every call builds a new interactor, and each one registers its own activity result launcher
     * on the activity it receives. The activity must therefore not be started yet when get runs.
     */
    override fun get(): BluetoothAdapterInteractor {
        val activity = activityProvider.get()
        val rentalButtonAnimationInteractor = rentalButtonAnimationInteractorProvider.get()
        val appBuildConfig = appBuildConfigProvider.get()
        return newInstance(activity, rentalButtonAnimationInteractor, appBuildConfig)
    }

    companion object {
        @JvmStatic
        fun create(
            activityProvider: Provider<ComponentActivity>,
            rentalButtonAnimationInteractorProvider: Provider<RentalStateReset>,
            appBuildConfigProvider: Provider<DeviceInfoProvider>
        ): BluetoothAdapterInteractorProvider {
            // Only stores the providers; none of them is read until get is called.
            return BluetoothAdapterInteractorProvider(
                activityProvider,
                rentalButtonAnimationInteractorProvider,
                appBuildConfigProvider
            )
        }

        fun newInstance(
            activity: ComponentActivity,
            rentalButtonAnimationInteractor: RentalStateReset,
            appBuildConfig: DeviceInfoProvider
        ): BluetoothAdapterInteractor {
            return BluetoothAdapterInteractor(activity, rentalButtonAnimationInteractor, appBuildConfig)
        }

    }

}
