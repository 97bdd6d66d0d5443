/*
 * A Dagger factory that holds a Provider for each interactor dependency. Each get() call resolves
 * every provider and builds a fresh GasStationPanelInteractor through createInteractor. This class
 * does no caching itself. create is the static entry point that wraps the providers into a
 * factory.
 */
package map.panel.ui.gasstation

import app.config.VehicleSettingsSource
import app.focus.FocusChangeInteractor
import app.station.api.StatusObservable
import app.location2.LocationListSource
import map.panel.domain.DistanceInfoInteractor
import velmetro.onboarding.VelmetroOnboardingState
import app.vehicle.OfflineRentedVehicleRepository

internal class GasStationPanelInteractorFactory(
  private val focusChangeInteractor: javax.inject.Provider<FocusChangeInteractor>,
  private val distanceInfoInteractor: javax.inject.Provider<DistanceInfoInteractor>,
  private val fuelingInfoProvider: javax.inject.Provider<StatusObservable>,
  private val citiesProvider: javax.inject.Provider<LocationListSource>,
  private val rentedVehicleRepository: javax.inject.Provider<OfflineRentedVehicleRepository>,
  private val userAccountManager: javax.inject.Provider<VehicleSettingsSource>,
  private val lorleRexOnboardingInteractor: javax.inject.Provider<VelmetroOnboardingState>
) : dagger.internal.Factory<GasStationPanelInteractor> {
  /**
   * Calls each provider once per get() call, in declaration order, and passes the resolved
   * instances on.
   */
  override fun get(): GasStationPanelInteractor =
    createInteractor(
      focusChangeInteractor = focusChangeInteractor.get(),
      distanceInfoInteractor = distanceInfoInteractor.get(),
      fuelingInfoProvider = fuelingInfoProvider.get(),
      citiesProvider = citiesProvider.get(),
      rentedVehicleRepository = rentedVehicleRepository.get(),
      userAccountManager = userAccountManager.get(),
      lorleRexOnboardingInteractor = lorleRexOnboardingInteractor.get()
      )

  /**
   * create and createInteractor keep the two construction paths apart. One stores providers for
   * later resolution, and the other builds an interactor directly from instances that are already
   * resolved.
   */
  companion object {
    // @JvmStatic exposes create as a static method to Java callers, so they need no Companion
    // reference.
    @JvmStatic
    fun create(
        focusChangeInteractor: javax.inject.Provider<FocusChangeInteractor>,
        distanceInfoInteractor: javax.inject.Provider<DistanceInfoInteractor>,
        fuelingInfoProvider: javax.inject.Provider<StatusObservable>,
        citiesProvider: javax.inject.Provider<LocationListSource>,
        rentedVehicleRepository: javax.inject.Provider<OfflineRentedVehicleRepository>,
        userAccountManager: javax.inject.Provider<VehicleSettingsSource>,
        lorleRexOnboardingInteractor: javax.inject.Provider<VelmetroOnboardingState>
    ) = GasStationPanelInteractorFactory(
        focusChangeInteractor = focusChangeInteractor,
        distanceInfoInteractor = distanceInfoInteractor,
        fuelingInfoProvider = fuelingInfoProvider,
        citiesProvider = citiesProvider,
        rentedVehicleRepository = rentedVehicleRepository,
        userAccountManager = userAccountManager,
        lorleRexOnboardingInteractor = lorleRexOnboardingInteractor
    )

    // Takes plain instances, not providers, so both get() and any direct caller build the
    // interactor the same way.
    fun createInteractor(
        focusChangeInteractor: FocusChangeInteractor,
        distanceInfoInteractor: DistanceInfoInteractor,
        fuelingInfoProvider: StatusObservable,
        citiesProvider: LocationListSource,
        rentedVehicleRepository: OfflineRentedVehicleRepository,
        userAccountManager: VehicleSettingsSource,
        lorleRexOnboardingInteractor: VelmetroOnboardingState
    ) = GasStationPanelInteractor(
        focusChangeInteractor = focusChangeInteractor,
        distanceInfoInteractor = distanceInfoInteractor,
        fuelingInfoProvider = fuelingInfoProvider,
        citiesProvider = citiesProvider,
        rentedVehicleRepository = rentedVehicleRepository,
        userAccountManager = userAccountManager,
        lorleRexOnboardingInteractor = lorleRexOnboardingInteractor
    )
  }
}
