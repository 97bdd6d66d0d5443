package trip.galdevo

import concurrency.Scheduler
import framework.compose.ComposeViewModel
import injection.Injectable
import galdevo.GaldeVoState

/**
 * The view model exposes the interactor's state stream, with the main-thread scheduler handed to
 * the base class.
 */
@Injectable
class GaldeVoViewModel(
    interactor: GaldeVoInteractor,
    mainThread: Scheduler
) : ComposeViewModel<GaldeVoState>(interactor.state, mainThread)
