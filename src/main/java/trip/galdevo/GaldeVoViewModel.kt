/*
 * Passes the interactor's state stream and the mainThread scheduler to ComposeViewModel.
 */
package trip.galdevo

import io.reactivex.rxjava3.core.Scheduler
import framework.compose.ComposeViewModel
import scopes.Injectable
import galdevo.GaldeVoState

@Injectable
class GaldeVoViewModel(
    interactor: GaldeVoInteractor,
    mainThread: Scheduler
) : ComposeViewModel<GaldeVoState>(interactor.state, mainThread)
