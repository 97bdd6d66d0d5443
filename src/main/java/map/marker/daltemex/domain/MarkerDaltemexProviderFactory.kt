package map.marker.daltemex.domain

import android.content.Context
import app.config.FilterSource
import app.config.ParkingInfoSource
import io.reactivex.rxjava3.core.Scheduler as v_2
import app.focus.FocusChangeInteractor
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import ui.contracts.MapStateSource

/**
 * Builds a MarkerDaltemexProvider from six lazily supplied dependencies; each a_2 is only read
 * when get() runs, not when the factory is built.
 */
class MarkerDaltemexProviderFactory(
        private val context: a_2<Context>,
        private val mapViewPortModel: a_2<MapStateSource>,
        private val mapDaltemexInteractorMap: a_2<ParkingInfoSource>,
        private val focusChangeInteractor: a_2<FocusChangeInteractor>,
        private val enabledFiltersProvider: a_2<FilterSource>,
        private val computationScheduler: a_2<v_2>
) : e_2<MarkerDaltemexProvider> {

	/**
	 * Every call resolves all six suppliers again and returns a new provider, so callers wanting
	 * one shared instance must keep it themselves.
	 */
	override fun get(): MarkerDaltemexProvider = newInstance(
			context.get(),
			mapViewPortModel.get(),
			mapDaltemexInteractorMap.get(),
			focusChangeInteractor.get(),
			enabledFiltersProvider.get(),
			computationScheduler.get()
	)

	companion object {

		// Static entry point that only wraps the suppliers; nothing is resolved here.
		@JvmStatic
		fun create(
				context: a_2<Context>,
				mapViewPortModel: a_2<MapStateSource>,
				mapDaltemexInteractorMap: a_2<ParkingInfoSource>,
				focusChangeInteractor: a_2<FocusChangeInteractor>,
				enabledFiltersProvider: a_2<FilterSource>,
				computationScheduler: a_2<v_2>
		): MarkerDaltemexProviderFactory = MarkerDaltemexProviderFactory(
				context,
				mapViewPortModel,
				mapDaltemexInteractorMap,
				focusChangeInteractor,
				enabledFiltersProvider,
				computationScheduler
		)

		// Direct construction path for callers that already hold the resolved dependencies;
		// argument order matches the provider's constructor.
		fun newInstance(
				context: Context,
				mapViewPortModel: MapStateSource,
				mapDaltemexInteractorMap: ParkingInfoSource,
				focusChangeInteractor: FocusChangeInteractor,
				enabledFiltersProvider: FilterSource,
				computationScheduler: v_2
		): MarkerDaltemexProvider = MarkerDaltemexProvider(
				context,
				mapViewPortModel,
				mapDaltemexInteractorMap,
				focusChangeInteractor,
				enabledFiltersProvider,
				computationScheduler
		)
	}
}
