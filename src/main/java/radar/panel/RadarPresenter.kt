package radar.panel

import app.radar.presentation.RadarActions
import app.radar.presentation.RadarDialogState
import concurrency.Observable2
import concurrency.Scheduler
import framework.action.SimpleStartStopActionPresenter
import injection.Injectable

/**
 * Presenter whose start and stop are driven only by radar dismissals; the params stream never
 * emits.
 */
@Injectable
class RadarPresenter(
    radarInteractor: RadarActions,
    mainThread: Scheduler
) : SimpleStartStopActionPresenter<RadarDialogState.RadarContractState, RadarPanel.StartStopParams>(
        dismisses = radarInteractor.observeDismissal(),
        withParams = Observable2.never(),
        mainThread = mainThread
    )
