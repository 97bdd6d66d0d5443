/*
 * Supplies BottomToolbarPresenter objects to dagger from a PrebookingToolbarModel provider and a
 * Scheduler provider; get() resolves both on every call and passes them to newInstance, while
 * create only stores the providers.
 */
package map.ui.bottomToolbar

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import prebooking.PrebookingToolbarModel
import javax.inject.Provider

public class BottomToolbarPresenterFactory(
  private val toolbarViewModel: Provider<PrebookingToolbarModel>,
  private val mainThread: Provider<Scheduler>
) : Factory<BottomToolbarPresenter> {
  override fun `get`(): BottomToolbarPresenter = newInstance(toolbarViewModel.`get`(),
      mainThread.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      toolbarViewModel: Provider<PrebookingToolbarModel>,
      mainThread: Provider<Scheduler>
    ): BottomToolbarPresenterFactory = BottomToolbarPresenterFactory(toolbarViewModel, mainThread)

    // Takes ready values, so callers outside dagger can build a presenter directly.
    @JvmStatic
    public fun newInstance(toolbarViewModel: PrebookingToolbarModel, mainThread: Scheduler):
    BottomToolbarPresenter = BottomToolbarPresenter(toolbarViewModel, mainThread)
  }
}
