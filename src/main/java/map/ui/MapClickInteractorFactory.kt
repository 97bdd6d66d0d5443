/*
 * Supplies DestinationResolver objects to dagger through the Factory interface, built from five
 * injected dependencies. get() resolves each Provider when it is called and hands the values, in
 * constructor order, to newInstance, which calls the DestinationResolver constructor; create only
 * wraps the five providers into a new factory.
 */
package map.ui

import app.config.AddressSearchService
import app.config.FeatureToggles
import app.radar.map.MapEventListener
import app.vehicle.OfflineRentedVehicleRepository
import dagger.internal.Factory
import javax.inject.Provider
import searchresults.SearchResultMarkerInteractor

public class MapClickInteractorFactory(
  private val offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
  private val featureTogglesProvider: Provider<FeatureToggles>,
  private val createLocalRadarActionCreator: Provider<MapEventListener>,
  private val geocoder: Provider<AddressSearchService>,
  private val searchResultMarkerInteractor: Provider<SearchResultMarkerInteractor>
) : Factory<DestinationResolver> {
  /**
   * Every call asks each provider again, so whether two resolvers share a repository, toggles,
   * listener, search service or marker interactor is decided by how those providers are scoped,
   * not here.
   */
  override fun `get`(): DestinationResolver = newInstance(offlineRentedVehicleRepository.`get`(),
      featureTogglesProvider.`get`(), createLocalRadarActionCreator.`get`(), geocoder.`get`(),
      searchResultMarkerInteractor.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
      featureTogglesProvider: Provider<FeatureToggles>,
      createLocalRadarActionCreator: Provider<MapEventListener>,
      geocoder: Provider<AddressSearchService>,
      searchResultMarkerInteractor: Provider<SearchResultMarkerInteractor>
    ): MapClickInteractorFactory = MapClickInteractorFactory(offlineRentedVehicleRepository,
        featureTogglesProvider, createLocalRadarActionCreator, geocoder, searchResultMarkerInteractor)

    // Builds a resolver from ready values with no Provider lookup; get() relies on this path.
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
