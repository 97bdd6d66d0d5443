package app.gasstation

import app.privilor.CowStatusPort
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import app.vehicle.OfflineRentedVehicleRepository

class PinShownReporterProvider(
  private val cowClient: Provider3<CowStatusPort>,
  private val rentedVehicleRepository: Provider3<OfflineRentedVehicleRepository>
) : Factory2<PinShownReporter> {
  /**
   * The dependencies are resolved lazily on each call, so every get returns a fresh reporter.
   */
  override fun get(): PinShownReporter =
    newReporter(cowClient.get(), rentedVehicleRepository.get())
  companion object {
    @JvmStatic
    fun create(cowClient: Provider3<CowStatusPort>,
        rentedVehicleRepository: Provider3<OfflineRentedVehicleRepository>):
        PinShownReporterProvider =
        PinShownReporterProvider(cowClient, rentedVehicleRepository)
    // Builds a reporter directly from dependencies that are already resolved, for callers that
    // have no providers.
    fun newReporter(cowClient: CowStatusPort, rentedVehicleRepository:
        OfflineRentedVehicleRepository): PinShownReporter =
        PinShownReporter(cowClient, rentedVehicleRepository)
  }
}
