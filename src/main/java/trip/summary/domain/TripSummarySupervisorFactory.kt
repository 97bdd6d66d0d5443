package trip.summary.domain

import android.content.Context
import io.reactivex.rxjava3.core.Scheduler
import cow.cow_client.CowClient
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Each get() resolves the three providers and builds a new supervisor, so its relays and
 * subscriptions are not shared with earlier instances.
 */
class TripSummarySupervisorFactory(
        private val cowClient: Provider3<CowClient>,
        private val context: Provider3<Context>,
        private val scheduler: Provider3<Scheduler>
) : Factory2<TripSummarySupervisor> {

    override fun get(): TripSummarySupervisor = newSupervisor(
            cowClient.get(),
            context.get(),
            scheduler.get()
    )

    companion object {

        @JvmStatic
        fun create(
                cowClient: Provider3<CowClient>,
                context: Provider3<Context>,
                scheduler: Provider3<Scheduler>
        ) : TripSummarySupervisorFactory = TripSummarySupervisorFactory(cowClient, context, scheduler)

        // Builds a supervisor from resolved instances. It does not call start(), so nothing is
        // emitted until the caller starts it.
        fun newSupervisor(
                cowClient: CowClient,
                context: Context,
                scheduler: Scheduler
        ) : TripSummarySupervisor = TripSummarySupervisor(
                cowClient,
                context,
                scheduler
        )
    }
}
