/*
 * Builds a presenter on SimpleStartStopActionPresenter from the interactor's dismissal stream, an
 * Observable that never emits, and the main-thread scheduler.
 */
package radar.panel

import app.radar.presentation.RadarActions
import app.radar.presentation.RadarDialogState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import framework.action.SimpleStartStopActionPresenter
import scopes.Injectable

@Injectable
class RadarPresenter(
    radarInteractor: RadarActions,
    mainThread: Scheduler
) : SimpleStartStopActionPresenter<RadarDialogState.Closed, Nothing>(
        radarInteractor.observeDismissal(),
        Observable.never(),
        mainThread
    )
