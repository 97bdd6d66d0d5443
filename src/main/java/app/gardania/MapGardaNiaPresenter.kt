/*
 * Presenter that hands interactor.status, typed with ConnectivityState2 as its state, to
 * SimpleStartStopPresenter together with the main scheduler.
 */
package app.gardania

import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import connectivity2.ConnectivityState2
import framework.SimpleStartStopPresenter
import rental.status.RentalStatusProvider

@Injectable
class MapGardaNiaPresenter(
    interactor: RentalStatusProvider,
    private val mainScheduler: Scheduler
) : SimpleStartStopPresenter<ConnectivityState2>(interactor.status, mainScheduler)
