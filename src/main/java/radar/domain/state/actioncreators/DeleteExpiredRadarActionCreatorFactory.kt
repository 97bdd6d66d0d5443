/*
 * Builds DeleteExpiredRadarActionCreator instances. create wraps a scheduler Provider for later
 * use, and newInstance builds directly from a ready Scheduler.
 */
package radar.domain.state.actioncreators

import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider

class DeleteExpiredRadarActionCreatorFactory(
        private val computationScheduler: Provider<Scheduler>) :
        Factory<DeleteExpiredRadarActionCreator> {

    override fun get(): DeleteExpiredRadarActionCreator {
        // Resolves the provider and constructs a new creator on each call, so this factory itself
        // does not reuse instances.
        return newInstance(computationScheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(computationScheduler: Provider<Scheduler>): DeleteExpiredRadarActionCreatorFactory {
            return DeleteExpiredRadarActionCreatorFactory(computationScheduler)
        }

        fun newInstance(computationScheduler: Scheduler): DeleteExpiredRadarActionCreator {
            return DeleteExpiredRadarActionCreator(computationScheduler)
        }
    }
}
