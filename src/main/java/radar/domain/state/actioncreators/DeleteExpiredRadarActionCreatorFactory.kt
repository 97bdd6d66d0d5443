package radar.domain.state.actioncreators

import dagger.internal.Factory as e_2
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider as a_2

/**
 * Each get() resolves the scheduler again and returns a new creator.
 */
class DeleteExpiredRadarActionCreatorFactory(
        private val computationScheduler: a_2<Scheduler>) :
        e_2<DeleteExpiredRadarActionCreator> {

    override fun get(): DeleteExpiredRadarActionCreator {
        return newInstance(computationScheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(computationScheduler: a_2<Scheduler>): DeleteExpiredRadarActionCreatorFactory {
            return DeleteExpiredRadarActionCreatorFactory(computationScheduler)
        }

        /**
         * Builds the creator directly from a ready scheduler.
         */
        fun newInstance(computationScheduler: Scheduler): DeleteExpiredRadarActionCreator {
            return DeleteExpiredRadarActionCreator(computationScheduler)
        }
    }
}
