/*
 * View model that adds nothing of its own, handing the source's stateObservable, read once at
 * construction, and the scheduler to ComposeViewModel.
 */
package sticky.message

import scopes.Injectable
import framework.compose.ComposeViewModel
import io.reactivex.rxjava3.core.Scheduler
import gardania.GardaNiaState
import jalvero.GardaNiaSource

@Injectable
class GardaNiaViewModel(interactor: GardaNiaSource, scheduler: Scheduler) :
  ComposeViewModel<GardaNiaState>(interactor.stateObservable, scheduler)
