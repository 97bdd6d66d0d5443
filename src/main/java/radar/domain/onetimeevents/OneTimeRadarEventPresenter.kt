package radar.domain.onetimeevents

import concurrency.Scheduler
import framework.SimpleStartStopPresenter
import injection.Injectable
import app.radar.presentation.RadarFocusEvent

/**
 * Wires the provider's event stream into a start/stop presenter that delivers on the main thread
 * scheduler.
 */
@Injectable
class OneTimeRadarEventPresenter(
    oneTimeRadarEventProvider: OneTimeRadarEventProvider,
    private val mainThread: Scheduler
) : SimpleStartStopPresenter<RadarFocusEvent>(
    observable = oneTimeRadarEventProvider.getEvents(),
    mainThread = mainThread
)
