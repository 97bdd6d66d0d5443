/*
 * Dagger factory that builds a MapSettingsPresenter, resolving its view model and scheduler from
 * providers only when get is called.
 */
package map.settings

import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider

class MapSettingsPresenterFactory(private val viewModel: Provider<MapSettingsViewModel>,
                                  private val scheduler: Provider<Scheduler>) : Factory<MapSettingsPresenter> {
    override fun get(): MapSettingsPresenter {
        // Each get call resolves both providers and constructs a new presenter, because this
        // factory keeps no instance of its own.
        return Companion.newInstance(viewModel.get(), scheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(viewModel: Provider<MapSettingsViewModel>,
                   scheduler: Provider<Scheduler>): MapSettingsPresenterFactory {
            return MapSettingsPresenterFactory(viewModel, scheduler)
        }

        fun newInstance(viewModel: MapSettingsViewModel, scheduler: Scheduler): MapSettingsPresenter {
            return MapSettingsPresenter(viewModel, scheduler)
        }
    }
}
