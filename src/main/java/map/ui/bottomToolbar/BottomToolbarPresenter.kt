package map.ui.bottomToolbar

import concurrency.Scheduler
import framework.SimpleStartStopPresenter
import injection.Injectable
import prebooking.PrebookingToolbarModel

/**
 * Passes the model's state stream and the main-thread scheduler to the start/stop base class.
 */
@Injectable
public class BottomToolbarPresenter(
  private val toolbarViewModel: PrebookingToolbarModel,
  private val mainThread: Scheduler
) : SimpleStartStopPresenter<BottomToolbarState>(toolbarViewModel.observeState(),
    mainThread) {

  public fun onDriveClicked() {
    toolbarViewModel.clear()
  }
}
