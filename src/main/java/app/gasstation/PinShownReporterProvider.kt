/*
 * Dagger-style factory that builds a PinShownReporter from a CowStatusPort and an
 * OfflineRentedVehicleRepository, each resolved from its own Provider.
 */
package app.gasstation

import app.privilor.CowStatusPort
import dagger.internal.Factory
import javax.inject.Provider
import app.vehicle.OfflineRentedVehicleRepository

class PinShownReporterProvider(
  private val cowClient: Provider<CowStatusPort>,
  private val rentedVehicleRepository: Provider<OfflineRentedVehicleRepository>
) : Factory<PinShownReporter> {
  /**
   * Resolves both providers on every call and constructs a new PinShownReporter each time. The
   * factory itself keeps no instance.
   */
  override fun get(): PinShownReporter =
    newReporter(cowClient.get(), rentedVehicleRepository.get())
  companion object {
    @JvmStatic
    fun create(cowClient: Provider<CowStatusPort>,
        rentedVehicleRepository: Provider<OfflineRentedVehicleRepository>):
        PinShownReporterProvider =
        PinShownReporterProvider(cowClient, rentedVehicleRepository)
    fun newReporter(cowClient: CowStatusPort, rentedVehicleRepository:
        OfflineRentedVehicleRepository): PinShownReporter =
        PinShownReporter(cowClient, rentedVehicleRepository)
  }
}
