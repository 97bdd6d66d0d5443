/*
 * Supplies the charging-station marker stream and turns each model into Google Maps MarkerOptions,
 * placing the icon that the composer builds at the model's position.
 */
package map.marker.chargingStation.domain

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.rxjava3.core.Observable
import map.marker.domain.BaseMarkerComposer
import map.marker.domain.DescriptorComposer
import map.marker.domain.MarkerComposers
import markers.ChargingStationMarkerModel
import dagger.Reusable

@Reusable
class ChargingStationMarkerFactory(
    private val markerChargingStationProvider: MarkerChargingStationProvider,
    private val composerProvider: MarkerComposers
) : BaseMarkerComposer<ChargingStationMarkerModel, DescriptorComposer<ChargingStationMarkerModel>>() {

    /**
     * Forwards the shared markers stream, so every subscriber here receives the same deduplicated
     * lists.
     */
    override fun observeModels(): Observable<List<ChargingStationMarkerModel>> =
        markerChargingStationProvider.markers

    override fun createMarkerOptions(
        model: ChargingStationMarkerModel,
        composer: DescriptorComposer<ChargingStationMarkerModel>
    ): MarkerOptions {
        val descriptor: BitmapDescriptor = composer.compose(model)
        return MarkerOptions()
            .position(model.position)
            .anchor(0.3392857142857143F, 0.9285714285714286F)
            .icon(descriptor)
    }

    /**
     * Uses the composer named carparkComposer as it stands.
     */
    override fun createComposer(): DescriptorComposer<ChargingStationMarkerModel> = composerProvider.carparkComposer
}
