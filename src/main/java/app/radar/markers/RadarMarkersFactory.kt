/*
 * Dagger-style factory for RadarMarkers. create wraps the three providers, and each get call reads
 * all three and builds a new RadarMarkers, with no caching here.
 */
package app.radar.markers

import app.radar.presentation.RadarStateHolder
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import ui.contracts.MapStateSource

class RadarMarkersFactory(
    private val radarProvider: Provider<RadarStateHolder>,
    private val mapViewPortModel: Provider<MapStateSource>,
    private val computationScheduler: Provider<Scheduler>,
) : Factory<RadarMarkers> {
    /**
     * Providers are read in constructor order, so a provider that throws makes get throw.
     */
    override fun get(): RadarMarkers = createRadarMarkers(
        radarProvider.get(),
        mapViewPortModel.get(),
        computationScheduler.get(),
    )

    companion object {
        @JvmStatic
        fun create(
            radarProvider: Provider<RadarStateHolder>,
            mapViewPortModel: Provider<MapStateSource>,
            computationScheduler: Provider<Scheduler>,
        ): RadarMarkersFactory = RadarMarkersFactory(radarProvider, mapViewPortModel, computationScheduler)

        // Builds RadarMarkers directly from dependencies already in hand, skipping the providers.
        fun createRadarMarkers(
            radarProvider: RadarStateHolder,
            mapViewPortModel: MapStateSource,
            computationScheduler: Scheduler,
        ): RadarMarkers = RadarMarkers(radarProvider, mapViewPortModel, computationScheduler)
    }
}
