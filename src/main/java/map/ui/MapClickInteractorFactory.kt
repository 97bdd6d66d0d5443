package map.ui

import app.config.AddressSearchService
import app.config.FeatureToggles
import app.radar.map.MapEventListener
import app.vehicle.OfflineRentedVehicleRepository
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import searchresults.SearchResultMarkerInteractor

/**
 * Builds a DestinationResolver from five providers, even though the class name says interactor;
 * the parameter names describe roles, not the injected types.
 */
public class MapClickInteractorFactory(
  private val offlineRentedVehicleRepository: Provider3<OfflineRentedVehicleRepository>,
  private val featureTogglesProvider: Provider3<FeatureToggles>,
  private val createLocalRadarActionCreator: Provider3<MapEventListener>,
  private val geocoder: Provider3<AddressSearchService>,
  private val searchResultMarkerInteractor: Provider3<SearchResultMarkerInteractor>
) : Factory2<DestinationResolver> {
  /**
   * Every call resolves all five providers again and returns a new DestinationResolver, so nothing
   * is cached between calls.
   */
  override fun `get`(): DestinationResolver = newInstance(offlineRentedVehicleRepository.`get`(),
      featureTogglesProvider.`get`(), createLocalRadarActionCreator.`get`(), geocoder.`get`(),
      searchResultMarkerInteractor.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      offlineRentedVehicleRepository: Provider3<OfflineRentedVehicleRepository>,
      featureTogglesProvider: Provider3<FeatureToggles>,
      createLocalRadarActionCreator: Provider3<MapEventListener>,
      geocoder: Provider3<AddressSearchService>,
      searchResultMarkerInteractor: Provider3<SearchResultMarkerInteractor>
    ): MapClickInteractorFactory = MapClickInteractorFactory(offlineRentedVehicleRepository,
        featureTogglesProvider, createLocalRadarActionCreator, geocoder, searchResultMarkerInteractor)

    // Builds directly from resolved dependencies, passing them in the same order as the
    // DestinationResolver constructor.
    @JvmStatic
    public fun newInstance(
      offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
      featureTogglesProvider: FeatureToggles,
      createLocalRadarActionCreator: MapEventListener,
      geocoder: AddressSearchService,
      searchResultMarkerInteractor: SearchResultMarkerInteractor
    ): DestinationResolver = DestinationResolver(offlineRentedVehicleRepository, featureTogglesProvider,
        createLocalRadarActionCreator, geocoder, searchResultMarkerInteractor)
  }
}
