/*
 * Feeds ReconnectingStateStream.stateObservable and the mainThread scheduler into
 * SimpleStartStopPresenter and declares no members of its own. The stream object itself is not
 * kept after construction.
 */
package app.reconnecting

import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import trip.end.ui.reconnecting.ReconnectingState
import trip.end.ui.reconnecting.ReconnectingStateStream

@Injectable
class ReconnectingPresenter(
    private val mainThread: Scheduler,
    reconnectingGardaNiaProvider: ReconnectingStateStream
) : SimpleStartStopPresenter<ReconnectingState>(
    reconnectingGardaNiaProvider.stateObservable, mainThread
)
