/*
 * Turns each MapItem from MarkerGasStationProvider's stream into Google Maps MarkerOptions by
 * implementing BaseMarkerComposer's three hooks, with the gas-station descriptor composer from
 * MarkerComposers supplying each icon.
 */
package map.marker.gasstation.domain

import com.google.android.gms.maps.model.MarkerOptions
import map.marker.domain.BaseMarkerComposer
import map.marker.domain.DescriptorComposer
import map.marker.domain.MarkerComposers
import map.markers.MapItem

@dagger.Reusable
class GasStationMarkers(
        private val markerGasStationProvider: MarkerGasStationProvider,
        private val composerProvider: MarkerComposers
) : BaseMarkerComposer<MapItem, DescriptorComposer<MapItem>>() {

    override fun observeModels() = markerGasStationProvider.markerStations()

    override fun createComposer() = composerProvider.gasStationComposer

    /**
     * The anchor is given as fractions of the icon's width and height, so that point of the icon,
     * rather than its top-left corner, sits on model.coordinates.
     */
    override fun createMarkerOptions(model: MapItem, composer: DescriptorComposer<MapItem>) =
            MarkerOptions()
                    .position(model.coordinates)
                    .anchor(0.33928570f, 0.92857140f)
                    .icon(composer.compose(model))
}
