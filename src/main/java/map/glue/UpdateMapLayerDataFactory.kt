/*
 * Creates UpdateMapLayerData objects from five injected dependencies: a MapLayersProvider, a
 * SpecialZoneProvider, a ZoneLayerController, a MapModel and a Scheduler. The factory holds only
 * providers. Every get() pulls one value from each, in declaration order, and forwards them to
 * newInstance. newInstance builds a fresh UpdateMapLayerData, so two get() calls give two separate
 * objects.
 */
package map.glue

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import map.MapModel
import map.provider.MapLayersProvider
import javax.inject.Provider
import map.zone.ZoneLayerController
import app.zone.SpecialZoneProvider

internal class UpdateMapLayerDataFactory(
    private val toggleableMapDataProvider: Provider<MapLayersProvider>,
    private val specialZoneProvider: Provider<SpecialZoneProvider>,
    private val polygonLayers: Provider<ZoneLayerController>,
    private val mapModel: Provider<MapModel>,
    private val mainThread: Provider<Scheduler>,
)  : Factory<UpdateMapLayerData> {
    /**
     * If any provider throws, get() fails before the constructor runs and no partly built object
     * is returned.
     */
    override fun get(): UpdateMapLayerData = newInstance(
        toggleableMapDataProvider = toggleableMapDataProvider.get(),
        specialZoneProvider = specialZoneProvider.get(),
        polygonLayers = polygonLayers.get(),
        mapModel = mapModel.get(),
        mainThread = mainThread.get()
    )

    companion object {
        @JvmStatic
        fun create(
            toggleableMapDataProvider: Provider<MapLayersProvider>,
            specialZoneProvider: Provider<SpecialZoneProvider>,
            polygonLayers: Provider<ZoneLayerController>,
            mapModel: Provider<MapModel>,
            mainThread: Provider<Scheduler>,
        ): UpdateMapLayerDataFactory =
            UpdateMapLayerDataFactory(
                toggleableMapDataProvider = toggleableMapDataProvider,
                specialZoneProvider = specialZoneProvider,
                polygonLayers = polygonLayers,
                mapModel = mapModel,
                mainThread = mainThread
            )

        // Takes resolved values rather than providers, so callers that already hold the
        // dependencies can build the object without the factory. Java reaches it through
        // Companion, since it is not @JvmStatic.
        fun newInstance(
            toggleableMapDataProvider: MapLayersProvider,
            specialZoneProvider: SpecialZoneProvider,
            polygonLayers: ZoneLayerController,
            mapModel: MapModel,
            mainThread: Scheduler,
        ): UpdateMapLayerData =
            UpdateMapLayerData(
                toggleableMapDataProvider = toggleableMapDataProvider,
                specialZoneProvider = specialZoneProvider,
                polygonLayers = polygonLayers,
                mapModel = mapModel,
                mainThread = mainThread
            )
    }
}
