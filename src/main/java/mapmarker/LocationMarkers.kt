/*
 * Supplies BaseMarkerComposer with the locations to show, the composer for their icons, and the
 * way each location becomes a marker. The locations come from MapLocationProvider.getLocations.
 * Each marker is centred on location.center with anchor 0.5, 0.5, titled with the name, and given
 * an icon built by composerProvider.chargerComposer.
 */
package mapmarker

import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.rxjava3.core.Observable
import map.marker.domain.BaseMarkerComposer
import map.marker.domain.DescriptorComposer
import map.marker.domain.MarkerComposers
import model.Location

@dagger.Reusable
class LocationMarkers(
    private val mapLocationProvider: MapLocationProvider,
    private val composerProvider: MarkerComposers
) : BaseMarkerComposer<Location, DescriptorComposer<Location>>() {
    protected override fun observeModels(): Observable<List<Location>> {
        return mapLocationProvider.getLocations()
    }

    protected override fun createMarkerOptions(
        location: Location,
        composer: DescriptorComposer<Location>
    ): MarkerOptions {
        return MarkerOptions()
            .position(location.center)
            .anchor(0.5f, 0.5f)
            .icon(composer.compose(location))
            .title(location.name)
    }

    protected override fun createComposer(): DescriptorComposer<Location> =
        composerProvider.chargerComposer
}
