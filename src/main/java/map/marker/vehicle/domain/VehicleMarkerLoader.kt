/*
 * Supplies AbstractMarkerLoader with vehicle markers: a stream of MarkerVehicle lists, a stream of
 * icon caches wrapped in Optional, the traffic composer, and a way to turn one model into
 * MarkerOptions. Each model is composed with the current cache into a bitmap and descriptor, then
 * positioned at the vehicle's coordinates, anchored relative to the bitmap's size, and stacked by
 * the model's zIndex.
 */
package map.marker.vehicle.domain

import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.rxjava3.core.Observable
import scopes.Injectable
import io.reactivex.rxjava3.functions.Function
import map.marker.domain.AbstractMarkerLoader
import map.marker.domain.BitmapAndDescriptorComposer
import map.marker.domain.BitmapCache
import map.marker.domain.MarkerComposers
import map.marker.vehicle.data.MarkerVehicle
import rx.model.Optional
import rx.model.toOptional

@Injectable
class VehicleMarkerLoader(
    private val markerVehicleProvider: MarkerVehicleProvider,
    private val composerProvider: MarkerComposers,
    private val buildSeriesIconCacheRepository: VehicleIconCache
) : AbstractMarkerLoader<MarkerVehicle, BitmapAndDescriptorComposer<MarkerVehicle, BitmapCache>, BitmapCache>() {

    override fun observeModels(): Observable<List<MarkerVehicle>> = markerVehicleProvider.vehicleMarkers

    /**
     * Each BitmapCache emitted by the icon cache is wrapped through the shared ToOptionalMapper,
     * matching the Optional resource type the base class expects.
     */
    override fun observeResources(): Observable<Optional<BitmapCache>> = buildSeriesIconCacheRepository
        .observeIcons()
        .map(ToOptionalMapper)

    /**
     * resources is nullable and is handed to the composer unchanged, so the composer decides how
     * to draw without a cache.
     */
    override fun createMarkerOptions(
        model: MarkerVehicle,
        resources: BitmapCache?,
        composer: BitmapAndDescriptorComposer<MarkerVehicle, BitmapCache>
    ): MarkerOptions {
        val bitmapAndDescriptor = composer.compose(model, resources)

        // The x anchor is normalised by the composed bitmap's width, so a 152 px wide bitmap gives
        // 76 / 152 = 0.5, the horizontal centre; a wider bitmap moves the anchor left as a
        // fraction.
        val bitmap = bitmapAndDescriptor.bitmap

        // Anchor x is 76 px into the icon; anchor y is a fixed fraction of its height.
        return MarkerOptions()
            .position(model.vehicle.coordinates)
            .anchor(76.0f / bitmap.width, 0.9285714f)
            .icon(bitmapAndDescriptor.bitmapDescriptor)
            .zIndex(model.zIndex)
    }

    /**
     * Reads trafficComposer from MarkerComposers each time the base class asks for a composer.
     */
    override fun createComposer(): BitmapAndDescriptorComposer<MarkerVehicle, BitmapCache> =
        composerProvider.trafficComposer

    /**
     * A singleton Function object, so one mapper instance serves every emission instead of a new
     * lambda per subscription.
     */
    private object ToOptionalMapper : Function<BitmapCache, Optional<BitmapCache>> {
        override fun apply(it: BitmapCache): Optional<BitmapCache> = it.toOptional()
    }
}
