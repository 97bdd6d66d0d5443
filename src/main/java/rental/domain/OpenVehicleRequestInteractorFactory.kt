/*
 * Dagger factory that builds an OpenVehicleRequestInteractor. get pulls each dependency from its
 * Provider and hands both to newInstance, which calls the constructor directly. create only wraps
 * the two providers, and this factory caches no interactor.
 */
package rental.domain

import vehicle2.LastFocusedVehicleRepository
import app.vehicle.PreconditionsInteractor

class OpenVehicleRequestInteractorFactory(
  private val cowPreconditions: javax.inject.Provider<PreconditionsInteractor>,
  private val lastFocusedVehicleRepository: javax.inject.Provider<LastFocusedVehicleRepository>
) : dagger.internal.Factory<OpenVehicleRequestInteractor> {

  /**
   * Both providers are resolved again on each call, so whether repeated calls share dependencies
   * depends on how those providers are scoped.
   */
  override fun get(): OpenVehicleRequestInteractor {
    return newInstance(
        cowPreconditions = cowPreconditions.get(),
        lastFocusedVehicleRepository = lastFocusedVehicleRepository.get())

  }

  companion object {
    @JvmStatic
    fun create(
        cowPreconditions: javax.inject.Provider<PreconditionsInteractor>,
        lastFocusedVehicleRepository: javax.inject.Provider<LastFocusedVehicleRepository>
    ): OpenVehicleRequestInteractorFactory {
      return OpenVehicleRequestInteractorFactory(cowPreconditions,
          lastFocusedVehicleRepository)
    }

    fun newInstance(cowPreconditions: PreconditionsInteractor, lastFocusedVehicleRepository: LastFocusedVehicleRepository)
        : OpenVehicleRequestInteractor {
      return OpenVehicleRequestInteractor(cowPreconditions, lastFocusedVehicleRepository)
    }
  }
}
