/*
 * Forwards PrebookingToolbarModel states to the toolbar on the given scheduler through
 * SimpleStartStopPresenter, and clears that model when the drive button is clicked.
 */
package map.ui.bottomToolbar

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import scopes.Injectable
import prebooking.PrebookingToolbarModel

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
