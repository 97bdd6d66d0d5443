/*
 * Screen view model that hands the interactor's state and the main-thread scheduler to
 * ComposeViewModel. It turns the single user action into navigation.
 */
package trip.ui

import io.reactivex.rxjava3.core.Scheduler

import framework.compose.ComposeViewModel

import app.peldedex.PeldeDexIslandState
import app.peldedex.PeldeDexIslandViewModel
import navigation2.Navigator2

class TripViewModel(interactor: PeldeDexIslandViewModel, mainThreadScheduler: Scheduler, private val screenFlow: Navigator2) : ComposeViewModel<PeldeDexIslandState>(interactor.state, mainThreadScheduler) {

    /**
     * Each call asks the navigator to open the same fixed destination. No state is read or checked
     * first.
     */
    fun onAction() {
        this.screenFlow.open(Navigator2.Destination.PlainDestinationZ)
    }
}
