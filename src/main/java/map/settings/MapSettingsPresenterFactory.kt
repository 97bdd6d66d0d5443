package map.settings

import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler as v_2
import javax.inject.Provider

/**
 * Factory building a new presenter on each get, drawing the view model and scheduler from their
 * providers at that moment.
 */
class MapSettingsPresenterFactory(private val viewModel: Provider<MapSettingsViewModel>,
                                  private val scheduler: Provider<v_2>) : Factory<MapSettingsPresenter> {
    override fun get(): MapSettingsPresenter {
        return Companion.newInstance(viewModel.get(), scheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(viewModel: Provider<MapSettingsViewModel>,
                   scheduler: Provider<v_2>): MapSettingsPresenterFactory {
            return MapSettingsPresenterFactory(viewModel, scheduler)
        }

        /**
         * Direct construction path, usable without providers when the dependencies are already at
         * hand.
         */
        fun newInstance(viewModel: MapSettingsViewModel, scheduler: v_2): MapSettingsPresenter {
            return MapSettingsPresenter(viewModel, scheduler)
        }
    }
}
