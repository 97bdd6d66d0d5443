package map.settings

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import scopes.Injectable

/**
 * Presenter for the map settings dialog which forwards the view model's state.
 *
 * @param viewModel  ViewModel providing state of the map settings as [MapSettingsDialogState]
 * @param scheduler  Scheduler to subscribe settings state
 */
@Injectable
class MapSettingsPresenter(viewModel: MapSettingsViewModel,
                           scheduler: Scheduler) :
        SimpleStartStopPresenter<MapSettingsDialogState>(viewModel.stateStream, scheduler)
