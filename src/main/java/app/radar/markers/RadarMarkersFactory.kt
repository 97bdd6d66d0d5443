package app.radar.markers

import app.radar.presentation.RadarStateHolder
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import ui.contracts.MapStateSource

class RadarMarkersFactory(
    private val radarProvider: Provider3<RadarStateHolder>,
    private val mapViewPortModel: Provider3<MapStateSource>,
    private val computationScheduler: Provider3<Scheduler>,
) : Factory2<RadarMarkers> {
    /**
     * Providers are resolved on every get(), so each call creates a new RadarMarkers.
     */
    override fun get(): RadarMarkers = createRadarMarkers(
        radarProvider.get(),
        mapViewPortModel.get(),
        computationScheduler.get(),
    )

    companion object {
        @JvmStatic
        fun create(
            radarProvider: Provider3<RadarStateHolder>,
            mapViewPortModel: Provider3<MapStateSource>,
            computationScheduler: Provider3<Scheduler>,
        ): RadarMarkersFactory = RadarMarkersFactory(radarProvider, mapViewPortModel, computationScheduler)

        // Forwards the already-resolved dependencies unchanged to the constructor.
        fun createRadarMarkers(
            radarProvider: RadarStateHolder,
            mapViewPortModel: MapStateSource,
            computationScheduler: Scheduler,
        ): RadarMarkers = RadarMarkers(radarProvider, mapViewPortModel, computationScheduler)
    }
}
