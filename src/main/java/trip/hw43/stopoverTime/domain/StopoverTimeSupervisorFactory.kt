package trip.hw43.stopoverTime.domain

import android.content.Context
import android_base.AppIdentifiers
import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import app.stopover.timer.StopoverTimeController

/**
 * Provider-backed factory: dependencies are resolved on each get() call, not when the factory is
 * built.
 */
class StopoverTimeSupervisorFactory(
    private val context: a_2<Context>,
    private val stopoverMemoryRepository: a_2<StopoverTimeController>,
    private val appIdentifiers: a_2<AppIdentifiers>,
    private val scheduler: a_2<v_2>
) : e_2<StopoverTimeSupervisor> {
    /**
     * Every call builds a new supervisor from fresh provider values.
     */
    public override fun `get`(): StopoverTimeSupervisor =
        newStopoverTimeSupervisor(context.get(), stopoverMemoryRepository.get(),
            appIdentifiers.get(), scheduler.get())

    public companion object {
        @JvmStatic
        public fun create(
            context: a_2<Context>,
            stopoverMemoryRepository: a_2<StopoverTimeController>,
            appIdentifiers: a_2<AppIdentifiers>,
            scheduler: a_2<v_2>
        ): StopoverTimeSupervisorFactory = StopoverTimeSupervisorFactory(context,
            stopoverMemoryRepository, appIdentifiers, scheduler)

        // Direct construction path for callers that already hold resolved dependencies.
        public fun newStopoverTimeSupervisor(
            context: Context,
            stopoverMemoryRepository: StopoverTimeController,
            appIdentifiers: AppIdentifiers,
            scheduler: v_2
        ): StopoverTimeSupervisor = StopoverTimeSupervisor(context, stopoverMemoryRepository,
            appIdentifiers, scheduler)
    }
}
