package trip.end.domain.redux.actions

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Defers taking a scheduler from the provider until get is called, so each get builds a new
 * SyveFenCriteriaActions.
 */
class SyveFenActionsProvider(private val timeScheduler: Provider<Scheduler>) : Factory<SyveFenCriteriaActions> {

    companion object {
        @JvmStatic
        fun create(timeScheduler: Provider<Scheduler>): SyveFenActionsProvider {
            return SyveFenActionsProvider(timeScheduler)
        }

        /**
         * Builds the actions directly from a scheduler without going through the provider.
         */
        fun newInstance(timeScheduler: Scheduler): SyveFenCriteriaActions {
            return SyveFenCriteriaActions(timeScheduler)
        }
    }

    override fun get(): SyveFenCriteriaActions {
        return newInstance(timeScheduler.get())
    }
}
