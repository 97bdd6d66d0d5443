/*
 * Turns map taps into dialog states. Each tap passed to submitLatLng is checked against the rented
 * vehicle's hardware version. For HW42 the tap is reverse-geocoded and shown as a marker, and a
 * navigation-dialog state is emitted. Otherwise, if the RADAR feature is on, the tap is passed to
 * the map-event listener, and NoDialog is emitted either way. The relay does not replay, so taps
 * made before observeDestinations is subscribed are lost.
 */
package map.ui

import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxrelay3.PublishRelay
import app.config.AddressSearchService
import app.config.FeatureToggles
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.vehicle.OfflineRentedVehicleRepository
import app.radar.map.MapEventListener
import rx.model.Optional
import search.mapping.toSearchResult
import search.SearchResult
import searchresults.SearchResultMarkerInteractor
import toggle.data.Feature
import vehicle.HardwareVersion

@Injectable
class DestinationResolver(
    private val offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
    private val featureTogglesProvider: FeatureToggles,
    private val createLocalRadarActionCreator: MapEventListener,
    private val geocoder: AddressSearchService,
    private val searchResultMarkerInteractor: SearchResultMarkerInteractor
) {

  private val latLngRelay = PublishRelay.create<LatLng>()

  fun observeDestinations(): Observable<DestinationState> {
    // When a newer tap arrives, switchMapSingle drops the unfinished work for the older one. Only
    // the latest tap's state is emitted. first(Optional.empty()) reads the vehicle once, so an
    // empty repository counts as not HW42.
    return latLngRelay.switchMapSingle { latLng ->
      return@switchMapSingle offlineRentedVehicleRepository.observe()
          .first(Optional.empty())
          .map { it.value?.hardwareVersion == HardwareVersion.HW42 }
          .flatMap<DestinationState> { isHw42 ->
            if (isHw42) {
              lookupDestination(latLng)
            } else {
              // Only the first emitted feature set is used. firstOrError fails the Single if the
              // feature stream completes without a value.
              return@flatMap featureTogglesProvider.getFeatures().firstOrError().flatMap { features ->
                when (features.contains(Feature.RADAR)) {
                    true -> createLocalRadarActionCreator.onMapClick(latLng)
                    else -> Unit
                }

                // Both branches of the when lead here. RADAR only adds the side effect of
                // forwarding the tap.
                return@flatMap Single.just(DestinationState.NoDialog)

              }
            }
          }
    }
  }

  fun submitLatLng(latLng: LatLng) {
    latLngRelay.accept(latLng)
  }

  private fun lookupDestination(latLng: LatLng): Single<DestinationState.ShowNavigationDialog> {
    // A geocoding error becomes an empty result rather than an error. That keeps the tap stream
    // alive, and the marker falls back to bare coordinates.
    return geocoder.reverseGeocode(latLng, "Destination feature")
        .onErrorReturn { Optional.empty() }
        .map { (result) ->
          val destination = result?.toSearchResult(true)

          // if there is no search result, make a simple marker with lat/lng
          val marker = destination?.copy(latitude = latLng.latitude, longitude = latLng.longitude)
              ?: SearchResult("", null, latLng.latitude, latLng.longitude, true)
          // The marker is shown as a side effect inside map, before the state reaches observers. A
          // found destination is copied with the tapped coordinates, so the marker sits exactly
          // where the user tapped.
          searchResultMarkerInteractor.showMarker(marker)

          // destination stays null when geocoding found nothing, even though a coordinate-only
          // marker was still shown.
          DestinationState.ShowNavigationDialog(latLng, destination)
        }
  }

  sealed class DestinationState {
    data class ShowNavigationDialog(
        val latLng: LatLng,
        val destination: SearchResult?
    ) : DestinationState()

    object NoDialog : DestinationState()
  }
}
