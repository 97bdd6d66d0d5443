/*
 * Creates ReconnectingPresenter objects for injection. The get method takes the Scheduler and the
 * ReconnectingStateStream from their Providers and passes them to newPresenter, which calls the
 * constructor. A new presenter is built on every get call, and each call also asks the stream
 * Provider for a stream again.
 */
package app.reconnecting

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import trip.end.ui.reconnecting.ReconnectingStateStream

public class ReconnectingPresenterFactory(
    private val mainThread: Provider<Scheduler>,
    private val reconnectingGardaNiaProvider: Provider<ReconnectingStateStream>
) : Factory<ReconnectingPresenter> {
    public override fun get(): ReconnectingPresenter = newPresenter(mainThread.get(), reconnectingGardaNiaProvider.get())

    public companion object {
        @JvmStatic
        public fun create(mainThread: Provider<Scheduler>, reconnectingGardaNiaProvider: Provider<ReconnectingStateStream>): ReconnectingPresenterFactory =
                ReconnectingPresenterFactory(mainThread, reconnectingGardaNiaProvider)

        // This builds a presenter from values that are already resolved, without any Providers.
        public fun newPresenter(mainThread: Scheduler, reconnectingGardaNiaProvider: ReconnectingStateStream): ReconnectingPresenter =
                ReconnectingPresenter(mainThread, reconnectingGardaNiaProvider)
    }
}
