/*
 * Feeds rented vehicles into AbstractMarkerLoader as map markers. observeModels supplies the
 * vehicles only while the settings source reports enabled, observeResources supplies the icon
 * cache, and createMarkerOptions places each vehicle using the route composer returned by
 * createComposer.
 */
package map.marker.vehicle.domain

import io.reactivex.rxjava3.core.Observable
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import app.config.VehicleSettingsSource
import map.marker.domain.AbstractMarkerLoader
import map.marker.domain.BitmapCache
import map.marker.domain.MarkerComposers
import map.marker.domain.ResourceDescriptorComposer
import app.privilor.RentedVehiclesObserver
import rental.data.RentedVehicle
import rx.model.Optional
import rx.model.toOptional

@dagger.Reusable
class RentedVehicleMarkerInteractor(
    private val userAccountManager: VehicleSettingsSource,
    private val bitmapDescriptorComposerProvider: MarkerComposers,
    private val buildSeriesIconCacheRepository: VehicleIconCache,
    private val cowClient: RentedVehiclesObserver,
) :
    AbstractMarkerLoader<RentedVehicle, ResourceDescriptorComposer<RentedVehicle, BitmapCache>, BitmapCache>() {

    // A1 is switchMap
    override fun observeModels(): Observable<List<RentedVehicle>> {
        // switchMap drops the previous inner stream whenever the flag changes, so switching it off
        // stops listening to cowClient and emits a single empty list instead.
        return userAccountManager.observeEnabled().switchMap {
            when {
                it -> cowClient.observe()
                else -> Observable.just(emptyList())
            }
        }
    }

    // H0 is map
    override fun observeResources(): Observable<Optional<BitmapCache>> =
        buildSeriesIconCacheRepository.observeIcons().map {
            // Wraps the icon cache in Optional, because RxJava observables cannot emit null.
            it.toOptional()
        }

    override fun createMarkerOptions(
        model: RentedVehicle,
        resources: BitmapCache?,
        composer: ResourceDescriptorComposer<RentedVehicle, BitmapCache>,
    ): MarkerOptions {
        val descriptor = composer.compose(model, resources)
        // requireNotNull throws IllegalArgumentException for a vehicle without coordinates, so
        // only located vehicles may reach this method.
        val coords = requireNotNull(model.coordinates?.let { LatLng(it.latitude, it.longitude) })
        return MarkerOptions()
            .position(coords)
            .anchor(0.3392857F, 0.9285714F)
            .zIndex(7f)
            .icon(descriptor)
    }

    override fun createComposer(): ResourceDescriptorComposer<RentedVehicle, BitmapCache> =
        bitmapDescriptorComposerProvider.routeComposer

    companion object
}
