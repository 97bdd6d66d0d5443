/*
 * Supplies MarkerDaltemexProvider for dependency injection. create() stores six Providers; get()
 * resolves each one in constructor order and hands the values to newInstance, which calls the
 * constructor. A new constructor parameter needs matching edits in the fields, get(), create() and
 * newInstance, in the same position each time.
 */
package map.marker.daltemex.domain

import android.content.Context
import app.config.FilterSource
import app.config.ParkingInfoSource
import io.reactivex.rxjava3.core.Scheduler
import app.focus.FocusChangeInteractor
import dagger.internal.Factory
import javax.inject.Provider
import ui.contracts.MapStateSource

/**
 * Builds a MarkerDaltemexProvider from six lazily supplied dependencies; each Provider is only read
 * when get() runs, not when the factory is built.
 */
class MarkerDaltemexProviderFactory(
        private val context: Provider<Context>,
        private val mapViewPortModel: Provider<MapStateSource>,
        private val mapDaltemexInteractorMap: Provider<ParkingInfoSource>,
        private val focusChangeInteractor: Provider<FocusChangeInteractor>,
        private val enabledFiltersProvider: Provider<FilterSource>,
        private val computationScheduler: Provider<Scheduler>
) : Factory<MarkerDaltemexProvider> {

	/**
	 * Builds a fresh MarkerDaltemexProvider on each call and keeps no reference to it, so any
	 * sharing depends on how callers hold this factory.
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

		// @JvmStatic lets Java code call create() on the class itself instead of through its
		// Companion object.
		@JvmStatic
		fun create(
				context: Provider<Context>,
				mapViewPortModel: Provider<MapStateSource>,
				mapDaltemexInteractorMap: Provider<ParkingInfoSource>,
				focusChangeInteractor: Provider<FocusChangeInteractor>,
				enabledFiltersProvider: Provider<FilterSource>,
				computationScheduler: Provider<Scheduler>
		): MarkerDaltemexProviderFactory = MarkerDaltemexProviderFactory(
				context,
				mapViewPortModel,
				mapDaltemexInteractorMap,
				focusChangeInteractor,
				enabledFiltersProvider,
				computationScheduler
		)

		// Direct construction path for already resolved dependencies; the Scheduler is passed
		// through untouched, so the caller decides which one the provider gets.
		fun newInstance(
				context: Context,
				mapViewPortModel: MapStateSource,
				mapDaltemexInteractorMap: ParkingInfoSource,
				focusChangeInteractor: FocusChangeInteractor,
				enabledFiltersProvider: FilterSource,
				computationScheduler: Scheduler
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
