package rental.domain

import repository.LastFocusedVehicleRepository
import app.vehicle.PreconditionsInteractor

class OpenVehicleRequestInteractorFactory(
  private val cowPreconditions: qa.a_2<PreconditionsInteractor>,
  private val lastFocusedVehicleRepository: qa.a_2<LastFocusedVehicleRepository>
) : h7.e_2<OpenVehicleRequestInteractor> {

  /**
   * Every call resolves both providers again, so each get() returns a new interactor with its own
   * relays.
   */
  override fun get(): OpenVehicleRequestInteractor {
    return newInstance(
        cowPreconditions = cowPreconditions.get(),
        lastFocusedVehicleRepository = lastFocusedVehicleRepository.get())

  }

  companion object {
    /**
     * Static entry for callers on the Java side. It only stores the providers and resolves none of
     * them.
     */
    @JvmStatic
    fun create(
        cowPreconditions: qa.a_2<PreconditionsInteractor>,
        lastFocusedVehicleRepository: qa.a_2<LastFocusedVehicleRepository>
    ): OpenVehicleRequestInteractorFactory {
      return OpenVehicleRequestInteractorFactory(cowPreconditions,
          lastFocusedVehicleRepository)
    }

    /**
     * Builds the interactor from instances that are already resolved.
     */
    fun newInstance(cowPreconditions: PreconditionsInteractor, lastFocusedVehicleRepository: LastFocusedVehicleRepository)
        : OpenVehicleRequestInteractor {
      return OpenVehicleRequestInteractor(cowPreconditions, lastFocusedVehicleRepository)
    }
  }
}
