/*
 * Adapts rental-station models for the base marker composer. The models come from
 * RentalStationModelsProvider and the composer from MarkerComposers. Each model becomes
 * MarkerOptions whose icon that composer draws.
 */
package rental.marker

import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.rxjava3.core.Observable
import scopes.Injectable
import map.marker.domain.BaseMarkerComposer
import map.marker.domain.DescriptorComposer
import map.marker.domain.MarkerComposers
import rentalstation.RentalStationMarker

@Injectable
class RentalStationMarkerProvider(
    private val rentalStationMarkerProvider: RentalStationModelsProvider,
    private val composerProvider: MarkerComposers,
) : BaseMarkerComposer<RentalStationMarker, DescriptorComposer<RentalStationMarker>>() {

    override fun observeModels(): Observable<List<RentalStationMarker>> = rentalStationMarkerProvider.observeModels()

    override fun createMarkerOptions(model: RentalStationMarker, composer: DescriptorComposer<RentalStationMarker>): MarkerOptions {
        val markerIcon = composer.compose(model)
        // Anchor (0.5, 1.0) puts the icon's bottom centre on the station's coordinates. The zIndex
        // lets the selected station, given 6 rather than 1 upstream, draw above the others.
        return MarkerOptions()
            .position(model.station.latLng)
            .anchor(0.5f, 1.0f)
            .icon(markerIcon)
            .zIndex(model.zIndex)
            .title(model.station.displayName)
    }

    override fun createComposer(): DescriptorComposer<RentalStationMarker> = composerProvider.pinComposer
}
