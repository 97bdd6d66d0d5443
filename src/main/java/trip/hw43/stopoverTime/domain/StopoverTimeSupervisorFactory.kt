/*
 * Factory that builds a StopoverTimeSupervisor from four providers. Each get call resolves every
 * provider again and constructs a new supervisor, because this factory caches nothing. The
 * companion offers a static create for wiring, plus a constructor helper for when the dependencies
 * are already resolved.
 */
package trip.hw43.stopoverTime.domain

import android.content.Context
import android_base.AppIdentifiers
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import app.stopover.timer.StopoverTimeController

class StopoverTimeSupervisorFactory(
    private val context: Provider<Context>,
    private val stopoverMemoryRepository: Provider<StopoverTimeController>,
    private val appIdentifiers: Provider<AppIdentifiers>,
    private val scheduler: Provider<Scheduler>
) : Factory<StopoverTimeSupervisor> {
    /**
     * Provider values are read in constructor-parameter order and passed straight through, so
     * every call yields a distinct instance.
     */
    public override fun `get`(): StopoverTimeSupervisor =
        newStopoverTimeSupervisor(context.get(), stopoverMemoryRepository.get(),
            appIdentifiers.get(), scheduler.get())

    public companion object {
        @JvmStatic
        public fun create(
            context: Provider<Context>,
            stopoverMemoryRepository: Provider<StopoverTimeController>,
            appIdentifiers: Provider<AppIdentifiers>,
            scheduler: Provider<Scheduler>
        ): StopoverTimeSupervisorFactory = StopoverTimeSupervisorFactory(context,
            stopoverMemoryRepository, appIdentifiers, scheduler)

        // Used by get, and callable directly when the four dependencies are already in hand,
        // bypassing providers entirely.
        public fun newStopoverTimeSupervisor(
            context: Context,
            stopoverMemoryRepository: StopoverTimeController,
            appIdentifiers: AppIdentifiers,
            scheduler: Scheduler
        ): StopoverTimeSupervisor = StopoverTimeSupervisor(context, stopoverMemoryRepository,
            appIdentifiers, scheduler)
    }
}
