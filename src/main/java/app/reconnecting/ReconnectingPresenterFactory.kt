package app.reconnecting

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import trip.end.ui.reconnecting.ReconnectingStateStream

/**
 * Builds a presenter from providers each time get is called.
 */
public class ReconnectingPresenterFactory(
    private val mainThread: Provider3<Scheduler>,
    private val reconnectingGardaNiaProvider: Provider3<ReconnectingStateStream>
) : Factory2<ReconnectingPresenter> {
    /**
     * Each call reads both providers again, so a new presenter is returned per call.
     */
    public override fun get(): ReconnectingPresenter = newPresenter(mainThread.get(), reconnectingGardaNiaProvider.get())

    public companion object {
        @JvmStatic
        public fun create(mainThread: Provider3<Scheduler>, reconnectingGardaNiaProvider: Provider3<ReconnectingStateStream>): ReconnectingPresenterFactory =
                ReconnectingPresenterFactory(mainThread, reconnectingGardaNiaProvider)

        // Builds directly from resolved dependencies, with no providers involved.
        public fun newPresenter(mainThread: Scheduler, reconnectingGardaNiaProvider: ReconnectingStateStream): ReconnectingPresenter =
                ReconnectingPresenter(mainThread, reconnectingGardaNiaProvider)
    }
}
