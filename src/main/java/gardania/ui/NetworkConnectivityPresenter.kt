/*
 * Passes GardaNiaSource's state stream and a scheduler to SimpleStartStopPresenter, which GardaNia
 * starts and stops with its lifecycle.
 */
package gardania.ui

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import gardania.GardaNiaState
import jalvero.GardaNiaSource

class NetworkConnectivityPresenter(
    gardaNiaInteractor: GardaNiaSource,
    private val mainThreadScheduler: Scheduler
) : SimpleStartStopPresenter<GardaNiaState>(
    gardaNiaInteractor.stateObservable,
    mainThreadScheduler
)
