package map.marker.chargingStation.domain

import io.reactivex.rxjava3.core.Scheduler as v_2
import app.focus.FocusChangeInteractor
import dagger.internal.Factory as e_2
import map.provider.MapLayersProvider
import javax.inject.Provider as a_2
import ui.contracts.MapStateSource

/**
 * Each get() builds a new provider with its own lazy cluster store and its own shared marker
 * stream; instances are not reused unless get() is cached elsewhere.
 */
internal class MarkerChargingStationProviderFactory(
    private val toggleableMapDataProvider: a_2<MapLayersProvider>,
    private val focusChangeInteractor: a_2<FocusChangeInteractor>,
    private val mapViewPortModel: a_2<MapStateSource>,
    private val computationScheduler: a_2<v_2>,
) : e_2<MarkerChargingStationProvider> {

    /**
     * The four dependencies are resolved in constructor order, and one get() call resolves each
     * exactly once.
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
            toggleableMapDataProvider: a_2<MapLayersProvider>,
            focusChangeInteractor: a_2<FocusChangeInteractor>,
            mapViewPortModel: a_2<MapStateSource>,
            computationScheduler: a_2<v_2>,
        ): MarkerChargingStationProviderFactory =
            MarkerChargingStationProviderFactory(
                toggleableMapDataProvider, focusChangeInteractor, mapViewPortModel, computationScheduler
            )

        // Builds a provider straight from instances, with no deferred lookup of its dependencies.
        fun newProvider(
            toggleableMapDataProvider: MapLayersProvider,
            focusChangeInteractor: FocusChangeInteractor,
            mapViewPortModel: MapStateSource,
            computationScheduler: v_2,
        ): MarkerChargingStationProvider =
            MarkerChargingStationProvider(toggleableMapDataProvider, focusChangeInteractor, mapViewPortModel, computationScheduler)
    }
}
