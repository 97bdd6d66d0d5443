/*
 * Keeps the zone layer controller supplied with special zones and home zones while the map is
 * shown. attachMap enables special zones and starts the subscription through onResume. onPause
 * disposes it, and onResume binds the current map and subscribes again.
 */
package map.glue

import android_base.AutoDispose
import app.map.MapController
import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.Observables
import map.zone.ZoneLayerController
import app.overlay2.MapLifecycle
import map.MapModel
import map.provider.MapLayersProvider
import rx.extensions.filterNotEmpty
import rx.observers.subscribeStrictly
import app.zone.SpecialZoneProvider

@Injectable
internal class UpdateMapLayerData(
    private val toggleableMapDataProvider: MapLayersProvider,
    private val specialZoneProvider: SpecialZoneProvider,
    private val polygonLayers: ZoneLayerController,
    private val mapModel: MapModel,
    private val mainThread: Scheduler,
) : MapLifecycle,
    AutoDispose by AutoDispose() {

    override fun attachMap(map: MapController) {
        polygonLayers.enableSpecialZones()
        onResume()
    }

    override fun onPause() {
        disposeAll()
    }

    override fun onResume() {
        polygonLayers.setMap(mapModel.getMap())

        val specialZones = specialZoneProvider.observe().filterNotEmpty()
            .map { it.zones }
            .onErrorReturn { emptyList() }

        val homeZones = toggleableMapDataProvider.getZones()
        // Nothing is drawn until both streams have emitted at least once.
        Observables
            .combineLatest(specialZones, homeZones)
            .observeOn(mainThread)
            .subscribeStrictly { (specialZones, zoneLayerData) ->
                polygonLayers.setSpecialZones(specialZones)
                polygonLayers.setHomeZones(zoneLayerData)
            }
            .autoDispose("UpdateMapLayerData.subscribeToSpecialZones")
    }
}
