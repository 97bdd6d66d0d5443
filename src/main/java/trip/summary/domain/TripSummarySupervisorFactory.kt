/*
 * Builds the singleton TripSummarySupervisor for dependency injection from Providers of its
 * client, Context and Scheduler. get() resolves the providers on every call and hands the values
 * to newSupervisor, which constructs the instance; create only wraps the providers.
 */
package trip.summary.domain

import android.content.Context
import io.reactivex.rxjava3.core.Scheduler
import cow.cow_client.CowClient
import dagger.internal.Factory
import javax.inject.Provider

class TripSummarySupervisorFactory(
        private val cowClient: Provider<CowClient>,
        private val context: Provider<Context>,
        private val scheduler: Provider<Scheduler>
) : Factory<TripSummarySupervisor> {

    /**
     * Builds a new supervisor on each call, so keeping a single shared instance is left to the
     * injection scope.
     */
    override fun get(): TripSummarySupervisor = newSupervisor(
            cowClient.get(),
            context.get(),
            scheduler.get()
    )

    companion object {

        @JvmStatic
        fun create(
                cowClient: Provider<CowClient>,
                context: Provider<Context>,
                scheduler: Provider<Scheduler>
        ) : TripSummarySupervisorFactory = TripSummarySupervisorFactory(cowClient, context, scheduler)

        // Passes arguments in the supervisor's constructor order; the returned supervisor emits
        // nothing until its start() is called.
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
