package map.glue

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import map.MapModel
import map.provider.MapLayersProvider
import javax.inject.Provider as Provider3
import map.zone.ZoneLayerController
import app.zone.SpecialZoneProvider

/**
 * Builds UpdateMapLayerData from five providers, resolved together on each get() call.
 */
internal class UpdateMapLayerDataFactory(
    private val toggleableMapDataProvider: Provider3<MapLayersProvider>,
    private val specialZoneProvider: Provider3<SpecialZoneProvider>,
    private val polygonLayers: Provider3<ZoneLayerController>,
    private val mapModel: Provider3<MapModel>,
    private val mainThread: Provider3<Scheduler>,
)  : Factory2<UpdateMapLayerData> {
    /**
     * Reads every provider at call time, so each call yields a fresh UpdateMapLayerData with
     * whatever instances the providers return then.
     */
    override fun get(): UpdateMapLayerData = newInstance(
        toggleableMapDataProvider = toggleableMapDataProvider.get(),
        specialZoneProvider = specialZoneProvider.get(),
        polygonLayers = polygonLayers.get(),
        mapModel = mapModel.get(),
        mainThread = mainThread.get()
    )

    companion object {
        // Static for Java callers; only stores the providers without resolving any.
        @JvmStatic
        fun create(
            toggleableMapDataProvider: Provider3<MapLayersProvider>,
            specialZoneProvider: Provider3<SpecialZoneProvider>,
            polygonLayers: Provider3<ZoneLayerController>,
            mapModel: Provider3<MapModel>,
            mainThread: Provider3<Scheduler>,
        ): UpdateMapLayerDataFactory =
            UpdateMapLayerDataFactory(
                toggleableMapDataProvider = toggleableMapDataProvider,
                specialZoneProvider = specialZoneProvider,
                polygonLayers = polygonLayers,
                mapModel = mapModel,
                mainThread = mainThread
            )

        // Passes resolved dependencies straight through, with mainThread used as the scheduler
        // argument.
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
