/*
 * Builds OfflineDriverStateForegroundPresenter instances from eight dependency providers. create
 * stores the providers in a new factory. Each get() call then wraps six of them with
 * DoubleCheck.lazy and resolves damageReportingState and feedbackRepository at once through get().
 * It passes all eight to newInstance, which calls the presenter constructor. newInstance can also
 * be called directly with ready Lazy wrappers and instances.
 */
package cow.offlinedriverstate

import cow.client.CowClient
import cf.Factory
import cf.DoubleCheck
import bf.Lazy
import ql.Provider
import pt.LoggedIn
import eu.OfflineRentedVehicleRepository
import ot.DamageReportingState
import vk.Scheduler
import yj.FeedbackRepository

class OfflineDriverStateForegroundPresenter_Factory(
    private val cowClient: Provider<CowClient>,
    private val loggedIn: Provider<LoggedIn>,
    private val offlineDriverStateProvider: Provider<CacheableOfflineDriverStateProvider>,
    private val offlineDriverStateRepository: Provider<OfflineDriverStateRepository>,
    private val offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
    private val damageReportingState: Provider<DamageReportingState>,
    private val feedbackRepository: Provider<FeedbackRepository>,
    private val ioScheduler: Provider<Scheduler>
) : Factory<OfflineDriverStateForegroundPresenter> {
    /**
     * Each call builds a new presenter. The two plain dependencies are fetched from their
     * providers on every call, while the other six are handed over as Lazy wrappers rather than
     * resolved values.
     */
    override fun get(): OfflineDriverStateForegroundPresenter {
        // Only damageReportingState and feedbackRepository are passed as plain instances, to match
        // newInstance's signature. Making either one lazy means changing this call, newInstance
        // and the presenter constructor together.
        return newInstance(DoubleCheck.lazy(cowClient), DoubleCheck.lazy(loggedIn), DoubleCheck.lazy(offlineDriverStateProvider), DoubleCheck.lazy(offlineDriverStateRepository), DoubleCheck.lazy(offlineRentedVehicleRepository), damageReportingState.get(), feedbackRepository.get(), DoubleCheck.lazy(ioScheduler))
    }

    companion object {
        @JvmStatic
        fun create(
            cowClient: Provider<CowClient>,
            loggedIn: Provider<LoggedIn>,
            offlineDriverStateProvider: Provider<CacheableOfflineDriverStateProvider>,
            offlineDriverStateRepository: Provider<OfflineDriverStateRepository>,
            offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
            damageReportingState: Provider<DamageReportingState>,
            feedbackRepository: Provider<FeedbackRepository>,
            ioScheduler: Provider<Scheduler>
            ): OfflineDriverStateForegroundPresenter_Factory {
            // Keeps the providers unresolved, so nothing is fetched until get() runs.
            return OfflineDriverStateForegroundPresenter_Factory(cowClient, loggedIn, offlineDriverStateProvider, offlineDriverStateRepository, offlineRentedVehicleRepository, damageReportingState, feedbackRepository, ioScheduler)
        }

        @JvmStatic
        fun newInstance(
            cowClient: Lazy<CowClient>,
            loggedIn: Lazy<LoggedIn>,
            offlineDriverStateProvider: Lazy<CacheableOfflineDriverStateProvider>,
            offlineDriverStateRepository: Lazy<OfflineDriverStateRepository>,
            offlineRentedVehicleRepository: Lazy<OfflineRentedVehicleRepository>,
            damageReportingState: DamageReportingState,
            feedbackRepository: FeedbackRepository,
            ioScheduler: Lazy<Scheduler>
            ): OfflineDriverStateForegroundPresenter {
            // Arguments reach the presenter constructor in the same order they were received.
            return OfflineDriverStateForegroundPresenter(cowClient, loggedIn, offlineDriverStateProvider, offlineDriverStateRepository, offlineRentedVehicleRepository, damageReportingState, feedbackRepository, ioScheduler)
        }
    }
}
