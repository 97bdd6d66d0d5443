/*
 * Dagger-style factory for MarkerChargingStationProvider that keeps one Provider for each
 * constructor dependency. get resolves them and hands them to newProvider. create wraps the
 * providers, and newProvider builds an instance directly.
 */
package map.marker.chargingStation.domain

import io.reactivex.rxjava3.core.Scheduler
import app.focus.FocusChangeInteractor
import dagger.internal.Factory
import map.provider.MapLayersProvider
import javax.inject.Provider
import ui.contracts.MapStateSource

internal class MarkerChargingStationProviderFactory(
    private val toggleableMapDataProvider: Provider<MapLayersProvider>,
    private val focusChangeInteractor: Provider<FocusChangeInteractor>,
    private val mapViewPortModel: Provider<MapStateSource>,
    private val computationScheduler: Provider<Scheduler>,
) : Factory<MarkerChargingStationProvider> {

    /**
     * Calls get on every Provider each time, so every call builds a new
     * MarkerChargingStationProvider from whatever those providers return.
     */
    override fun get(): MarkerChargingStationProvider =
        newProvider(
            toggleableMapDataProvider.get(),
            focusChangeInteractor.get(),
            mapViewPortModel.get(),
            computationScheduler.get()
        )

    companion object {

        @JvmStatic
        fun create(
            toggleableMapDataProvider: Provider<MapLayersProvider>,
            focusChangeInteractor: Provider<FocusChangeInteractor>,
            mapViewPortModel: Provider<MapStateSource>,
            computationScheduler: Provider<Scheduler>,
        ): MarkerChargingStationProviderFactory =
            MarkerChargingStationProviderFactory(
                toggleableMapDataProvider, focusChangeInteractor, mapViewPortModel, computationScheduler
            )

        // Arguments go to the constructor by position in the same order, so reordering parameters
        // here must match the constructor.
        fun newProvider(
            toggleableMapDataProvider: MapLayersProvider,
            focusChangeInteractor: FocusChangeInteractor,
            mapViewPortModel: MapStateSource,
            computationScheduler: Scheduler,
        ): MarkerChargingStationProvider =
            MarkerChargingStationProvider(toggleableMapDataProvider, focusChangeInteractor, mapViewPortModel, computationScheduler)
    }
}
