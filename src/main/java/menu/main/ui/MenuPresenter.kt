/*
 * Presents MainMenuViewModel's menuState stream through the start/stop presenter base, on the
 * given scheduler.
 */
package menu.main.ui

import framework.SimpleStartStopPresenter
import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import menu.main.MenuState
import app.account.summary.MainMenuViewModel

@Injectable
class MenuPresenter(menuInteractor: MainMenuViewModel, mainThread: Scheduler) :
        SimpleStartStopPresenter<MenuState>(menuInteractor.menuState, mainThread)
