package app.reconnecting

import annotations.Injectable
import concurrency.Scheduler
import framework.SimpleStartStopPresenter
import trip.end.ui.reconnecting.ReconnectingState
import trip.end.ui.reconnecting.ReconnectingStateStream

/**
 * Forwards the reconnecting state stream, delivered on the main-thread scheduler.
 */
@Injectable
class ReconnectingPresenter(
    private val mainThread: Scheduler,
    reconnectingGardaNiaProvider: ReconnectingStateStream
) : SimpleStartStopPresenter<ReconnectingState>(
    reconnectingGardaNiaProvider.stateObservable, mainThread
)
