/*
 * Presenter fed by the view model's state stream, with the given main-thread scheduler handed to
 * SimpleStartStopPresenter.
 */
package map.ui.navigation.ringedusermenubutton

import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter

@Injectable
class RingedUserMenuButtonPresenter(
  userMenuButtonViewModel: UserMenuButtonViewModel,
  mainThreadScheduler: Scheduler
) : SimpleStartStopPresenter<RingedUserMenuButtonState>(userMenuButtonViewModel.state, mainThreadScheduler)
