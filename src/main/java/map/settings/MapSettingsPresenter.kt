package map.settings

import io.reactivex.rxjava3.core.Scheduler as v_2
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
                           scheduler: v_2) :
        SimpleStartStopPresenter<MapSettingsDialogState>(viewModel.stateStream, scheduler)
