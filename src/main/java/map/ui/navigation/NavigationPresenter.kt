/*
 * A presenter that streams the TutorialStateHolder's combined state to its view on the given
 * scheduler and clears the tutorial when the view is clicked.
 */
package map.ui.navigation

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import javax.inject.Inject

class NavigationPresenter @Inject constructor(
    scheduler: Scheduler,
    private val viewModel: TutorialStateHolder,
) : SimpleStartStopPresenter<NavigationState>(viewModel.combinedState, scheduler) {
    // Reset tutorial state
    fun onClick() { viewModel.resetTutorial() }
}
