package map.panel.ui.gasstation

import app.config.VehicleSettingsSource
import app.focus.FocusChangeInteractor
import app.station.api.StatusObservable
import app.location2.LocationListSource
import map.panel.domain.DistanceInfoInteractor
import velmetro.onboarding.VelmetroOnboardingState
import app.vehicle.OfflineRentedVehicleRepository

/**
 * Holds providers rather than instances, so dependencies are resolved only when an interactor is
 * requested.
 */
internal class GasStationPanelInteractorFactory(
  private val focusChangeInteractor: qa.a_2<FocusChangeInteractor>,
  private val distanceInfoInteractor: qa.a_2<DistanceInfoInteractor>,
  private val fuelingInfoProvider: qa.a_2<StatusObservable>,
  private val citiesProvider: qa.a_2<LocationListSource>,
  private val rentedVehicleRepository: qa.a_2<OfflineRentedVehicleRepository>,
  private val userAccountManager: qa.a_2<VehicleSettingsSource>,
  private val lorleRexOnboardingInteractor: qa.a_2<VelmetroOnboardingState>
) : h7.e_2<GasStationPanelInteractor> {
  /**
   * Every call builds a new interactor from freshly fetched dependencies, with no caching here.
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

  companion object {
    // Static so it can be called from Java without going through the companion instance.
    @JvmStatic
    fun create(
        focusChangeInteractor: qa.a_2<FocusChangeInteractor>,
        distanceInfoInteractor: qa.a_2<DistanceInfoInteractor>,
        fuelingInfoProvider: qa.a_2<StatusObservable>,
        citiesProvider: qa.a_2<LocationListSource>,
        rentedVehicleRepository: qa.a_2<OfflineRentedVehicleRepository>,
        userAccountManager: qa.a_2<VehicleSettingsSource>,
        lorleRexOnboardingInteractor: qa.a_2<VelmetroOnboardingState>
    ) = GasStationPanelInteractorFactory(
        focusChangeInteractor = focusChangeInteractor,
        distanceInfoInteractor = distanceInfoInteractor,
        fuelingInfoProvider = fuelingInfoProvider,
        citiesProvider = citiesProvider,
        rentedVehicleRepository = rentedVehicleRepository,
        userAccountManager = userAccountManager,
        lorleRexOnboardingInteractor = lorleRexOnboardingInteractor
    )

    // Lets callers with ready instances build the interactor directly, skipping the providers.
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
