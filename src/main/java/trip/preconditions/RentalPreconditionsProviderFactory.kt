/*
 * Dagger factory for RentalPreconditionsProvider. Each get() pulls the GPS controller, Bluetooth
 * controller, permission checker and scheduler from their providers and builds a provider through
 * newProvider. create only stores the four providers, so nothing is resolved until get().
 */
package trip.preconditions

import app.config.BluetoothController
import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import app.location.source.GpsController
import privacy.permissions.BlePermissionChecker

class RentalPreconditionsProviderFactory(
     private val userLocationAccess: Provider<GpsController>,
     private val bluetoothService: Provider<BluetoothController>,
     private val permissions: Provider<BlePermissionChecker>,
     private val computationScheduler: Provider<Scheduler>
) : Factory<RentalPreconditionsProvider> {
   /**
    * Nothing is cached here, so two calls give two RentalPreconditionsProvider instances, each
    * with its own relay and evaluation stream.
    */
   override fun get(): RentalPreconditionsProvider {
     return newProvider(
       userLocationAccess.get(), bluetoothService.get(), permissions.get(),
             computationScheduler.get()
     )
   }
  companion object {
      @JvmStatic
      fun create(
       userLocationAccess: Provider<GpsController>,
       bluetoothService: Provider<BluetoothController>,
       permissions: Provider<BlePermissionChecker>,
       computationScheduler: Provider<Scheduler>
      ): RentalPreconditionsProviderFactory {
        return RentalPreconditionsProviderFactory(userLocationAccess, bluetoothService, permissions,
            computationScheduler)
       }

      /**
       * Static constructor route used by get(), which can also be called with dependencies that
       * are already resolved.
       */
      fun newProvider(
       userLocationAccess: GpsController,
       bluetoothService: BluetoothController,
       permissions: BlePermissionChecker,
       computationScheduler: Scheduler
      ): RentalPreconditionsProvider = RentalPreconditionsProvider(userLocationAccess, bluetoothService, permissions,
          computationScheduler)
  }
}
