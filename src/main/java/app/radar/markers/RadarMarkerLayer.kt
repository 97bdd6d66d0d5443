/*
 * Marker layer for radars. Models come from RadarMarkers' stream and the composer is the radar
 * composer from MarkerComposers. Each radar becomes marker options at its position, with an icon
 * composed from the radar.
 */
package app.radar.markers

import radarmarker.RadarMarker
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.rxjava3.core.Observable
import map.marker.domain.BaseMarkerComposer
import map.marker.domain.DescriptorComposer
import map.marker.domain.MarkerComposers
import scopes.Injectable

@Injectable
class RadarMarkerLayer(private val radarProvider: RadarMarkers,
                       private val composerProvider: MarkerComposers)
    : BaseMarkerComposer<RadarMarker, DescriptorComposer<RadarMarker>>() {
    override fun observeModels(): Observable<List<RadarMarker>> =
            radarProvider.markers

    override fun createMarkerOptions(model: RadarMarker, composer: DescriptorComposer<RadarMarker>): MarkerOptions {
        val descriptor = composer.compose(model)
        // Anchor 0.5, 0.5 centers the icon on the radar's position instead of pinning it by its
        // bottom edge.
        return MarkerOptions().position(model.position).anchor(0.5f, 0.5f).icon(descriptor)
    }

    override fun createComposer(): DescriptorComposer<RadarMarker> =
            composerProvider.radarComposer
}
