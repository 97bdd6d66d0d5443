/*
 * Builds a start/stop presenter by passing the provider's event stream and the given scheduler to
 * the base presenter.
 */
package radar.domain.onetimeevents

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import scopes.Injectable
import app.radar.presentation.RadarFocusEvent

@Injectable
class OneTimeRadarEventPresenter(
    oneTimeRadarEventProvider: OneTimeRadarEventProvider,
    private val mainThread: Scheduler
) : SimpleStartStopPresenter<RadarFocusEvent>(
    oneTimeRadarEventProvider.getEvents(),
    mainThread
)
